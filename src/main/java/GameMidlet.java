/*
 * Builds the game canvas, prepares level 1 and ties the canvas's thread to the MIDlet lifecycle:
 * it starts in startApp and stops on pause or destroy. For a high score, showScoreForm swaps in a
 * name-entry form. On Save, commandAction stores the score under that name, reloads the table and
 * returns to the canvas on the high-score screen. showScoreForm must run before commandAction,
 * because it creates nameField.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

public class GameMidlet extends MIDlet implements CommandListener {
  private Display display = null;
  private BabesUncoveredCanvas game = null;
  private Form                 scoreForm;
  TextField                    nameField;
  private Command              saveCommand;

  public GameMidlet() {
    // Failures here are only printed, which can leave game null; that is why the lifecycle methods
    // check it, and startApp then shows an error alert.
    try {
      display = Display.getDisplay(this);
      game = new BabesUncoveredCanvas(this);
      game.resetGame();
      game.setupLevel(1);
      game.startLevel(true);
    }
    catch (Exception exception) {
      System.out.println("exception:" + exception);
    }
  }

  public void showScoreForm() {
    scoreForm = new Form("    High Score    ");
    scoreForm.append("Please Enter Name");
    // The name is limited to three characters of any kind.
    nameField = new TextField("", "", 3, TextField.ANY);
    scoreForm.append(nameField);
    // Save has type BACK, and that type is what commandAction checks before saving.
    saveCommand = new Command("Save", Command.BACK, 1);
    scoreForm.addCommand(saveCommand);
    scoreForm.setCommandListener(this);
    display.setCurrent(scoreForm);
  }

  public void commandAction(Command command, Displayable displayable) {
    // This listener is attached only to the score form, so nameField already exists when a BACK
    // command arrives.
    if (command.getCommandType() == Command.BACK) {

      game.saveHighScore(game.score, nameField.getString());
      game.loadHighScore();
      // The canvas reopens on the high-score screen with its menu selection and scroll reset.
      BabesUncoveredCanvas.gameState = BabesUncoveredCanvas.GAME_HIGH_SCORE;
      game.extendedMenu = 0;
      game.menuOffset = 0;
    }
    // Every command ends by returning to the canvas.
    display.setCurrent(game);
    System.gc();
  }

  public void startApp() {
    try {
      if (game != null) {
        display.setCurrent(game);
        game.startThread();
      }
      else {
        throw new IllegalStateException("game was not created");
      }
    }
    catch (Exception exception) {
      Alert alert = new Alert("Error");
      alert.setString("Could not load application");
      alert.setTimeout(Alert.FOREVER);
      // With a canvas, it appears once the alert is dismissed; without one, only the alert is
      // shown.
      if (game != null)
        Display.getDisplay(this).setCurrent(alert, game);
      else
        Display.getDisplay(this).setCurrent(alert);
      System.gc();
    }
  }

  public void pauseApp() {
    if (game != null) {
      game.stopThread();
    }
  }

  public void destroyApp(boolean unconditional) {
    try {
      if (game != null) {
        game.stopThread();
      }
      // Clearing the reference makes later lifecycle calls skip the thread calls.
      game = null;
    }
    catch (Exception e) {
    }
  }

  public void quit() {
    destroyApp(true); // Force. Other option is destroyApp(false) which asks the application if it is OK to quit
    notifyDestroyed();
  }
}
