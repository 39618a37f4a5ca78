/*
 * Runs a picture-uncovering game and its menus on one full-screen canvas, with every screen kept
 * in the static gameState. A background thread repaints about every 30 ms, and paint both draws
 * the current state and, during play, advances the game: it moves the balls, grows the cut line,
 * counts down time and switches to level-clear or game-over states. keyPressed moves between
 * splash, menus, text pages and play, and hands play keys to handleGameKey, which only sets flags
 * that later paints consume. Each ball bounces inside its own rectangle, cuts shrink those
 * rectangles, and the revealed percentage is the full area minus the distinct remaining
 * rectangles. A new game needs resetGame, then setupLevel, then startLevel, because setupLevel
 * reads the menu bar image width that resetGame loads; high score and sound setting persist in two
 * record stores.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class BabesUncoveredCanvas extends FullCanvas implements Runnable {

	/**
	 * Values of gameState; paint and keyPressed each branch on them, and GAME_OVER_MENU is
	 * declared with the fields at the end of the class.
	 */
	private static final int SPLASH_SCREEN = 0;
	private static final int MAIN_MENU = 1;
	private static final int GAME_HELP = 2;
	private static final int GAME_CONTROLS = 3;
	static final int GAME_HIGH_SCORE = 4;
	private static final int GAME_OPTIONS = 5;
	private static final int ABOUT_MENU = 6;
	private static final int MAIN_MENU_QUIT = 7;
	private static final int GAME_PLAY = 99;
	private static final int GAME_NEXT = 1011;
	private static final int GAME_INTER_HIGH_SCORE = 1012;
	private static final int GAME_OK = 1111;

	/**
	 * Identity of the current game loop: run keeps looping only while this names its own thread,
	 * and volatile lets the loop see a change made by startThread or stopThread on another thread.
	 */
	private volatile Thread thread;
	private int screenWidth;
	private int screenHeight;
	private Font font;
	/**
	 * balls[i] bounces inside regions[i], which setupLevel makes the same object as
	 * balls[i].region; both arrays hold ballCount + 1 entries but every loop uses only the first
	 * ballCount.
	 */
	private Ball[] balls;
	private int ballCount;
	private Image ballImage;
	/**
	 * Carried across levels and zeroed only by resetGame; updateRevealed adds five times the
	 * current revealed percentage after each completed cut.
	 */
	public int score = 0;

	/**
	 * Set per level by startLevel; paint takes a life when a ball touches the growing line and
	 * takes one from timeLeft for each elapsed second.
	 */
	private int lives;
	private int timeLeft;
	private static Random random = new Random();
	private Image verticalArrow;
	private Image horizontalArrow;
	/**
	 * Top-left corner of the arrow image, moved 4 pixels per frame by drawCursor; it is also the
	 * point that picks which region a cut splits.
	 */
	private int cursorX;
	private int cursorY;

	private Region[] regions;
	/**
	 * 1 shows the horizontal arrow and cuts along cursorY across the region's width; 2 shows the
	 * vertical arrow and cuts along cursorX down the region's height.
	 */
	private int direction;
	/**
	 * Set by handleGameKey and cleared by keyReleased or startLevel, so a held key keeps moving
	 * the cursor on every frame until release.
	 */
	private boolean leftPressed;
	private boolean rightPressed;
	private boolean upPressed;
	private boolean downPressed;
	private boolean ready;
	/**
	 * True while a cut line grows; handleGameKey ignores movement and further fire presses until
	 * paint clears it when the cut completes or a ball hits the line.
	 */
	private boolean firing;
	public boolean running;
	/**
	 * Length of each half of the growing cut line, reset to 2 when firing starts and raised by 2
	 * per frame.
	 */
	private int lineExtent;
	/**
	 * Area of the untouched play rectangle from setupLevel, the denominator of percentRevealed.
	 */
	private int totalArea;
	private int percentRevealed;
	/**
	 * Time of the last timer decrement; paint compares it with the clock each frame.
	 */
	private long lastTick;

	/**
	 * Right and bottom edges of the play rectangle from setupLevel; they bound the cursor and the
	 * outline paint draws.
	 */
	int playWidth;
	int playHeight;
	int backgroundColor = 11023121;

	/**
	 * Static, so every instance shares one screen state.
	 */
	static int gameState = 0;

	Image  titleImage = null;

	Image menuBarImage=null;
	
	/**
	 * Entry 7, Continue, is reachable only while extendedMenu is 1.
	 */
	String[] menuItems={"Start game","Help","Game controls","High score","Options","About","Exit","Continue"};

	/**
	 * Static and shared by the main menu and the options screen, which is why entering and leaving
	 * options reassigns it.
	 */
	private static int menuSelection = 0;

    GameMidlet midlet;
		/**
		 * 1 while a paused game can be resumed; it widens the main-menu wrap from 0..6 to 0..7 so
		 * Continue becomes reachable.
		 */
		public int extendedMenu=0;
  
	/**
	 * Reads the persisted settings and loads the title assets; any loading failure is printed and
	 * leaves the field null.
	 */
	public BabesUncoveredCanvas(GameMidlet gm) {
		super();
		midlet=gm;
		thread = null;
		screenWidth = super.getWidth();
		screenHeight = super.getHeight();

		// The persisted values are read first so soundOn is settled before any screen decides
		// whether to play a sound.
		loadHighScore();
		loadSoundSetting();
		 
		// Both sounds are read through the shared soundBuffer; loadSound copies the bytes it read
		// into a new array for each Sound, so the second load leaves the first intact.
		try{
			highScoreSound=loadSound(midlet,"/sounds/hiscore.ott",soundBuffer);		 
			
			titleSound=loadSound(midlet,"/sounds/title.ott",soundBuffer);		 
					
			titleImage = Image.createImage("/iglogo.png");
			// A failure here is reported on its own and leaves arrowImage null, and the MAIN_MENU
			// paint retries the load while it stays null.
			try{
			arrowImage = Image.createImage("/Arrow.png");
			}
			catch(Exception ex) {
				System.out.println("Error loading the arrow image "+ex);
			}

		} catch (Exception e) {
			System.out.println(e);
		}
	}
	

/**
 * Prepares a new game: zeroes score, clears the per-game images and state, then reloads the fonts,
 * sounds and images play needs; setupLevel and startLevel, called next by keyPressed, replace the
 * arrays and counters set here.
 */
public void resetGame()  {
		score=0;
		levelImage = null;
		font = null;
		ballImage = null;
		verticalArrow = null;
		horizontalArrow = null;
		menuBarImage = null;
		 
		cursorX = 0;
		cursorY = 0;
		direction = 2;
			leftPressed = false;
		 rightPressed = false;
		 upPressed = false;
		 downPressed = false;
		 ready = true;
		 firing = false;
		 running = true;
		balls = null;	
		 regions = null;			
      ballCount = 0;
		lineExtent = 2;
		totalArea = 0;
		percentRevealed = 0;
		 lives = 2;
		 timeLeft = 0;
		 lastTick=0L;


	    try {
			 running = true;
			 
			 leftPressed = false;
			 rightPressed = false;
			 upPressed = false;
			 downPressed = false;
			font = Font.getFont(Font.FACE_SYSTEM,	Font.STYLE_PLAIN, Font.SIZE_SMALL);
			
	    // With ballCount still 0 these arrays hold one placeholder entry each, enough for paint
	    // until setupLevel builds the real ones.
	    balls = new Ball[ballCount + 1];
		regions = new Region[ballCount + 1];
		for (int i = 0; i < ballCount+1; i++) {
			balls[i] = new Ball(0, 0, 0, 0, null);
			regions[i] = new Region(0, 0, 0, 0);
		}
		  // The tone byte arrays are wrapped in fresh Sound objects on each new game.
		  gameOverSound = new Sound(gameOverData, Sound.FORMAT_TONE) ;
		  levelClearSound = new Sound(levelClearData, Sound.FORMAT_TONE) ;
		
		// ballCount + 1 is 1 at this point, so a new game opens on /g1.png.
		levelImage = Image.createImage("/g" + (ballCount +1) + ".png");
	    // menuBarImage was cleared above, so this test always passes and the image is reloaded;
	    // setupLevel reads its width, which is why resetGame has to come first.
	    if(menuBarImage==null)	
		  menuBarImage = Image.createImage("/menu bar.png");
		 
		digit0 = Image.createImage("/dig/0.png");
		digit1 = Image.createImage("/dig/1.png");
		digit2 = Image.createImage("/dig/2.png");
		digit3 = Image.createImage("/dig/3.png");
		digit4 = Image.createImage("/dig/4.png");
		digit5 = Image.createImage("/dig/5.png");
		digit6 = Image.createImage("/dig/6.png");
		digit7 = Image.createImage("/dig/7.png");
		digit8 = Image.createImage("/dig/8.png");
		digit9 = Image.createImage("/dig/9.png");
		 
		verticalArrow = Image.createImage("/varrow.png");
		horizontalArrow = Image.createImage("/harrow.png");
		ballImage = Image.createImage("/ball.png");
		} catch (Exception e) {
			System.out.println("ex:" + e);
		}
 }


/**
 * Reads a tone resource with one read call into the caller's buffer, so at most buffer.length
 * bytes are taken, then builds the Sound from a trimmed copy of exactly the bytes read.
 */
public static Sound loadSound(GameMidlet midlet,String name,byte[] buffer)  throws Exception
{
	DataInputStream infile = new DataInputStream(midlet.getClass().getResourceAsStream(name));
	// An empty resource makes read return -1 and the array allocation below throw; the
	// constructor's catch absorbs that.
	int len=infile.read(buffer);
	byte[] trimmed = new byte[len];
	System.arraycopy(buffer,0,trimmed,0,trimmed.length);
	Sound sound = new Sound(trimmed,Sound.FORMAT_TONE);
	infile.close();
	return sound;
}	
	/**
	 * Draws the bitmap for one decimal digit; any other character, such as a minus sign, draws
	 * nothing.
	 */
	public void drawDigit(char dig, int posX, int posY, Graphics g) {
		switch (dig) {
		case '0':
			g.drawImage(digit0, posX, posY, Graphics.TOP | Graphics.LEFT);
			break;
		case '1':
			g.drawImage(digit1, posX, posY, Graphics.TOP | Graphics.LEFT);
			break;
		case '2':
			g.drawImage(digit2, posX, posY, Graphics.TOP | Graphics.LEFT);
			break;
		case '3':
			g.drawImage(digit3, posX, posY, Graphics.TOP | Graphics.LEFT);
			break;
		case '4':
			g.drawImage(digit4, posX, posY, Graphics.TOP | Graphics.LEFT);
			break;
		case '5':
			g.drawImage(digit5, posX, posY, Graphics.TOP | Graphics.LEFT);
			break;
		case '6':
			g.drawImage(digit6, posX, posY, Graphics.TOP | Graphics.LEFT);
			break;
		case '7':
			g.drawImage(digit7, posX, posY, Graphics.TOP | Graphics.LEFT);
			break;
		case '8':
			g.drawImage(digit8, posX, posY, Graphics.TOP | Graphics.LEFT);
			break;
		case '9':
			g.drawImage(digit9, posX, posY, Graphics.TOP | Graphics.LEFT);
			break;
			
		}
	}
	/**
	 * Draws a number with the digit bitmaps and returns the x just past the last digit; '1'
	 * advances 3 pixels, '3' and '4' advance 5, others 4, so 134 ends at posX + 13.
	 */
	public int drawNumber(int numToDisplay, int posX, int posY, Graphics g) {
		
		int curX = posX;
		String numAsText = Integer.toString(numToDisplay, 10);
		char[] dig = numAsText.toCharArray();
		for (int i = 0; i < numAsText.length(); i++) {

			drawDigit(dig[i], curX, posY, g);
			if (dig[i] == '1') {
				curX += 3;
			} else if (dig[i] == '3' || dig[i] == '4') {
				curX += 5;
			} else {
				curX += 4;

			}

		}
		return curX;

	}


	/**
	 * About every 30 ms this requests a repaint and waits for it with serviceRepaints; that
	 * painting is what advances the game. The loop ends once thread no longer names it, so a new
	 * loop replaces it and stopThread ends it.
	 */
	public void run() {
		while (thread == Thread.currentThread()) {
			repaint();
			serviceRepaints();
			System.gc();
			try {
				Thread.sleep(30);
			} catch (Exception e) {

			}
		}
	}

	
	/**
	 * Each sound may still be null, before resetGame runs or after a failed load, hence the
	 * separate checks.
	 */
	private void stopSounds() {
     if(titleSound!=null)
 		 titleSound.stop();
 
     if(levelClearSound!=null)
		 levelClearSound.stop();
  
     if(gameOverSound!=null)
		 gameOverSound.stop();
 
     if(highScoreSound!=null) 	
		 highScoreSound.stop();
	}
	
	/**
	 * When the canvas is hidden during play, pauses the game into the extended main menu with
	 * Continue (index 7) selected and silences any playing sound.
	 */
	public void hideNotify() {

		if(gameState==GAME_PLAY) {
		if (gameState != GAME_OVER_MENU && gameState != GAME_INTER_HIGH_SCORE
				&& gameState != GAME_NEXT) {
			extendedMenu=1;
			gameState = MAIN_MENU;
			menuSelection=7;//RESUME GAME
			stopSounds();
		}
		
		else {
			extendedMenu=0;
		    gameState = MAIN_MENU;
			menuSelection=0;
			stopSounds();
		}
		repaint();
		}
		}

/**
 * Paints fixed-position black strips over the picture's edges; the coordinates are absolute rather
 * than derived from the screen size.
 */
void drawFrame(Graphics g){
	g.setColor(0x000000);
	//top black line
	g.fillRect(0, 0, 96, 2);
	//left black line
	g.fillRect(0, 0, 2, 65);
	//right black line
	g.fillRect(126, 0, 2, 65);
	//bottom black line
	g.fillRect(0, 126, 95, 2);
}
    
	/**
	 * Draws the screen for gameState and, in GAME_PLAY, also runs one game step; exceptions are
	 * caught and dropped so the loop simply repaints on its next pass.
	 */
	public void paint(Graphics g) {
		try{
		
		// Splash screen: the logo centred on black with a prompt; any key leaves it.
		if (gameState == SPLASH_SCREEN) {
		    g.setColor(0x000000);
			g.fillRect(0, 0, screenWidth, screenHeight);
			g
					.drawImage(titleImage, screenWidth / 2, screenHeight / 2,
							Graphics.VCENTER | Graphics.HCENTER);
			g.setColor(255,255,255);
        g.setFont(font);
			g.drawString("Hit any key", screenWidth / 2, screenHeight - 10,
					Graphics.TOP | Graphics.HCENTER);
		} else 
			if (gameState == MAIN_MENU) {
	                
				// Retries the arrow image when it was nulled on entering play or failed to load
				// earlier.
				try{
					if(arrowImage==null)
						arrowImage = Image.createImage("/Arrow.png");
				}

				catch(Exception ex) {
				System.out.println("Error loading the arrow image "+ex);
			}

				// Leaving the splash nulls titleImage, so the menu loads its own title picture
				// here once.
				if(titleImage==null)		
			try {
			    titleImage = Image.createImage("/title.png");
			} catch (Exception e) {
				System.out.println(e);
			}
			 
				g.setColor(0x000000);
		    
			g.fillRect(0, 0, screenWidth, screenHeight);
			g.drawImage(titleImage, screenWidth / 2-titleImage.getWidth()/2, screenHeight / 2-titleImage.getHeight()/2,
					Graphics.LEFT | Graphics.TOP);
			int prevIndex;
			int nextIndex; 
		if(extendedMenu==1) {
			prevIndex = (menuSelection == 0) ? 7 : menuSelection- 1;
			nextIndex =(menuSelection == 7) ? 0 : menuSelection + 1;
		}
		else {
			prevIndex = (menuSelection == 0) ? 6 : menuSelection- 1;
			nextIndex =(menuSelection == 6) ? 0 : menuSelection + 1;
		}
			 
			g.setColor(255,255,255);
			g.setFont(font);
		 
			// arrowImage holds two 7-pixel-wide glyphs side by side; each 7x4 clip shows one,
			// drawing at the clip's x for the first and 7 pixels further left for the second.
			g.setClip(screenWidth-8, screenHeight - 11,7,4);
			g.drawImage(arrowImage, screenWidth-8,  screenHeight - 11, Graphics.TOP | Graphics.LEFT);
			
			g.setClip(screenWidth-8, screenHeight - 6,7,4);
			g.drawImage(arrowImage, screenWidth-8-7,  screenHeight - 6, Graphics.TOP | Graphics.LEFT);
			 
			g.setClip(0,0,screenWidth,screenHeight);
			g.setColor(0);
			
		
			// Four black copies offset by one pixel in each direction, then a white copy on top,
			// give the selected entry a black outline.
			g.drawString(menuItems[menuSelection],  2*(screenWidth/3) +1 - 6,
					22+screenHeight/2, Graphics.TOP | Graphics.HCENTER);
			
			g.drawString(menuItems[menuSelection],  2*(screenWidth/3) -1 - 6,
					22+screenHeight/2, Graphics.TOP | Graphics.HCENTER);
			
			g.drawString(menuItems[menuSelection],  2*(screenWidth/3) - 6,
					22+screenHeight/2+1, Graphics.TOP | Graphics.HCENTER);
			
			g.drawString(menuItems[menuSelection],  2*(screenWidth/3) - 6,
					22+screenHeight/2-1, Graphics.TOP | Graphics.HCENTER);
			g.setColor(255,255,255);
			g.drawString(menuItems[menuSelection],  2*(screenWidth/3) - 6,
					22+screenHeight/2, Graphics.TOP | Graphics.HCENTER);
			
					 
		}
			else 
				if(gameState==GAME_HELP) {
			drawPanel(g);
			drawHelpPage(g);
		
            
            // State constants 2 to 7 sit one above their entry in menuItems, so this picks the
            // screen's title; for example, GAME_HELP (2) shows "Help".
            g.drawString(menuItems[gameState-1],  screenWidth/2,
                    2, Graphics.TOP | Graphics.HCENTER) ;
                        
            g.drawString("Menu",  5,
            		screenHeight - 10, Graphics.TOP | Graphics.LEFT) ;
            
        }
				else 
					if(gameState==GAME_CONTROLS) {	
			
            drawPanel(g);
            drawControlsMenu(g);
                        
            
            g.drawString(menuItems[gameState-1],  screenWidth/2,
                    2, Graphics.TOP | Graphics.HCENTER) ;
            
            
            g.drawString("Menu",  5,
            		 screenHeight - 10, Graphics.TOP | Graphics.LEFT) ;
           
        }
				else 
					if(gameState==GAME_HIGH_SCORE) {
            drawPanel(g);                        
                
            drawHighScore(g);
                
            
            g.drawString(menuItems[gameState-1],  screenWidth/2,
                    2, Graphics.TOP | Graphics.HCENTER) ;
                
           g.drawString("Menu",  5,
        		   screenHeight - 10, Graphics.TOP | Graphics.LEFT) ;
        }
				else 
					if(gameState==GAME_OPTIONS) 
        {
            drawPanel(g);                                                
           g.setColor(255,255,255);

            drawSoundMenu(g);

            
            g.drawString(menuItems[gameState-1],  screenWidth/2,
                    2, Graphics.TOP | Graphics.HCENTER) ;
        }
					else 
						if(gameState== ABOUT_MENU)
        {
            drawPanel(g);                        
            
            g.setFont(font);
            drawAboutMenu(g);
            
            g.drawString(menuItems[gameState-1],  screenWidth/2,
                   2, Graphics.TOP | Graphics.HCENTER ) ;
           g.drawString("Menu",  5,
        		   screenHeight - 10,  Graphics.TOP | Graphics.LEFT) ;
        }
					else if(gameState==MAIN_MENU_QUIT) {
						    // Quit confirmation; keyPressed maps -6 to quitting and -7 back to the
						    // menu.
						    drawPanel(g);        
				            g.setFont(font);  
							String text1 = "Sure you wanna ";
							String text2 = "quit?";
							String leftSK = "Yes";
							String rightSK = "No";

							g.drawString(text1, screenWidth / 2, (screenHeight / 2) - 12,
									Graphics.HCENTER | Graphics.TOP);

							g.drawString(text2, screenWidth / 2, (screenHeight / 2),
									Graphics.HCENTER | Graphics.TOP);

							g.drawString(leftSK, 5, screenHeight - 10,
									 Graphics.TOP | Graphics.LEFT);

							g.drawString(rightSK, screenWidth - 5, screenHeight - 10,
									Graphics.TOP | Graphics.RIGHT);
							
					}
				else 
					if(gameState== GAME_INTER_HIGH_SCORE) {
					drawPanel(g);
					g.setFont(font);
					String title1 = "Congratulations!";
					String title2 = "You have made a";
					String title3 = "High Score.";
					String leftSK = "Save";
					String rightSK = "Skip";        

					
					g.drawString( title1, screenWidth / 2, (screenHeight / 2)-20,
 							Graphics.HCENTER | Graphics.TOP);
					g.drawString( title2, screenWidth / 2, (screenHeight / 2),
 							Graphics.HCENTER | Graphics.TOP);
					g.drawString( title3, screenWidth / 2, (screenHeight / 2)+10,
 							Graphics.HCENTER | Graphics.TOP);
					

					g.drawString( leftSK, 5, screenHeight - 10,
 							Graphics.TOP | Graphics.LEFT);
					g.drawString( rightSK, screenWidth - 5, screenHeight - 10,
 							Graphics.TOP | Graphics.RIGHT);
					  // Clears the pause state here so the main menu reached after saving or
					  // skipping opens on its first entry without Continue.
					  extendedMenu=0;
					    menuSelection=0;
				}
				
				else 
					if(gameState==GAME_OVER_MENU) {
						// Nothing further is drawn for the game-over state; keyPressed leaves it
						// on a -6 press.
						return;
				}
				 
				else
					if(gameState==GAME_OK) {
					g.setColor(0);
		        	g.fillRect(0, 0, screenWidth , screenHeight);
		        	g.setColor(255,255,255);
		        	// ballCount is still the level just cleared, because the GAME_OK key handler
		        	// increments it only afterward.
		        	g.drawString("Level "+ballCount+" cleared", screenWidth / 2, 5, Graphics.HCENTER | Graphics.TOP);
		        	g.drawString("Your score is", screenWidth / 2, 20, Graphics.HCENTER | Graphics.TOP);
		        	g.drawString(""+score, screenWidth / 2, 35, Graphics.HCENTER | Graphics.TOP);
		        	g.drawString("Ok" , 3, screenHeight - 10,Graphics.TOP | Graphics.LEFT);
					  
				}
				else                
            if (gameState == GAME_PLAY) {
				// Each play frame repaints the picture first, then covers its uncut parts with the
				// region rectangles, so only cut-off areas show the picture.
				g.setColor( 255,255,255);
				g.fillRect(0, 0, screenWidth , screenHeight);
				
				g.drawImage(levelImage, 0, 0,
						 Graphics.TOP | Graphics.LEFT);	
				
			
				drawFrame(g);
				// Below 75% revealed a frame runs the whole step: regions, ball movement, cursor,
				// timer and HUD.
				if (percentRevealed < 75) {
					 g.setColor(0);
		          g.drawRect(1,1,playWidth-1,playHeight-1);
																		
					drawRegions(g);
					moveBalls(g);
					
					drawCursor(g);
					// Whole seconds only, at most one decrement per frame; lastTick is reset to
					// now, so a frame that arrives after 1.8 s subtracts one second and drops the
					// extra 0.8.
					if ((System.currentTimeMillis() - lastTick) / 1000 >= 1) {
						timeLeft--;
						lastTick = System.currentTimeMillis();
					}
					drawHud(g);


				}
				// Out of lives: draws the GAME OVER box over the frame, plays the game-over tone
				// when sound is on and moves to GAME_OVER_MENU.
				if (lives <= 0) {
	        g.setColor(0);                               
	        g.fillRoundRect(screenWidth / 2-32,screenHeight / 2-11, 52, 22, 0, 0);
	        g.setColor(0xEFECE6);
	        g.drawRoundRect(screenWidth / 2-32,screenHeight / 2-11, 52, 22, 0, 0);
	        g.setFont(Font.getFont(Font.FACE_SYSTEM,	Font.STYLE_BOLD, Font.SIZE_SMALL));
	        g.drawString("GAME OVER", (screenWidth / 2-30) + 2,
	                (screenHeight / 2 -9)+ 5, Graphics.TOP|Graphics.LEFT);
	        running = false;
                      extendedMenu=0;
						menuSelection=0;
			 
	        if(soundOn==1) {
  			    try{	
  				    System.out.println ("playing bonus life sound");
  				     
  				    gameOverSound.play(1);
  				 
  			    }catch(Exception e){								
  				System.out.println ("Exception "+e);
									
  			    }
	        }	
	       
			gameState=GAME_OVER_MENU;
		}
// Tested independently of the lives check, so both boxes can be drawn in the same frame before the
// state changes.
if(timeLeft <= 0) {
			   
	        g.setColor(0);                               
	        g.fillRoundRect(screenWidth / 2-32,screenHeight / 2-11, 52, 22, 0, 0);
	        g.setColor(0xEFECE6);
	        g.drawRoundRect(screenWidth / 2-32,screenHeight / 2-11, 52, 22, 0, 0);
	        g.setFont(Font.getFont(Font.FACE_SYSTEM,	Font.STYLE_BOLD, Font.SIZE_SMALL));
	        g.drawString("TIME'S UP !", (screenWidth / 2 - 30) + 2,
	                (screenHeight / 2 - 9) + 5, Graphics.TOP|Graphics.LEFT);
	        extendedMenu=0;
           gameState=GAME_OVER_MENU;
		}
				// After reaching 75%, two more play frames are drawn so the final cut shows, then
				// the Next prompt and level-clear tone appear and the state moves to GAME_NEXT.
				if (percentRevealed >= 75) {

					if(clearFrames<2){
					drawRegions(g);
					moveBalls(g);
					
					drawCursor(g);
					drawHud(g);
					clearFrames++;
					 
					}
					else {
                         
						g.setColor(0);                               
                        g.setFont(font);

// Same outline trick as the menu: four black copies offset by one pixel, then yellow on top.
g.drawString("Next ", (5) - 1,
(screenHeight - 11), Graphics.TOP | Graphics.LEFT);
g.drawString("Next ", (5) + 1,
(screenHeight - 11), Graphics.TOP | Graphics.LEFT);
g.drawString("Next ", (5) ,
(screenHeight - 11) - 1, Graphics.TOP | Graphics.LEFT);
g.drawString("Next ", (5)  ,
       (screenHeight - 11) + 1, Graphics.TOP | Graphics.LEFT);
g.setColor(255, 255, 0);
g.drawString("Next ", (5)  ,
(screenHeight - 11), Graphics.TOP | Graphics.LEFT);
						 
			if(soundOn==1) {
						    try{	
							    System.out.println ("playing bonus life sound");
							     
							    levelClearSound.play(1); 
							 	
						    }catch(Exception e){								
						System.out.println ("Exception "+e);
											
						    }
		          }					
				    // Reset for the next level's clearing sequence.
				    clearFrames=0;
				    gameState=GAME_NEXT;

					}
				} else if (firing == true) {
					// Horizontal cut: the line starts at the middle of the region's width under
					// the cursor and grows left and right along cursorY, 4 pixels thick.
					if (direction == 1) {
						int[] span = findRegionSpan(cursorX, cursorY, 1);
						int spanStart = span[0];
						int spanEnd = span[1];
						// findRegionSpan returns zeros when no region holds the cursor, so firing
						// there is cancelled without a cut.
						if (spanStart == 0 || spanEnd == 0) {
							
							firing = false;

						} else {
                                  g.setColor(0);                                               
							// For a span from 1 to 81 the centre is 1 + 40 + 2 = 43; each frame
							// draws lineExtent pixels on each side of it.
							int centre = span[0]
									+ ((span[1] - span[0]) / 2 ) +2;

							// Each half is drawn only while it still fits inside the span, so the
							// visible line stops at the region's edges.
							if(centre - lineExtent >= spanStart)
	                         g.fillRect(centre - lineExtent, cursorY, lineExtent,4);
	                        
	                        if(centre + lineExtent <= spanEnd)
	    						g.fillRect(centre, cursorY,lineExtent,4);
	                        
	                        // Growth continues by 2 per frame while either half still fits; with
	                        // centre 43 and start 1 the left half reaches the edge once lineExtent
	                        // is 42, about 20 frames after firing.
	                        if (centre - lineExtent >= spanStart ||  
	  						      centre + lineExtent <= spanEnd)
	                            lineExtent = lineExtent + 2;
						
							// A ball whose 4-pixel box overlaps the line's current extent costs a
							// life and ends the firing without cutting.
							for (int i = 0; i < ballCount; i++) {
								if (balls[i].y + 2 >= cursorY
										&& balls[i].y - 2 <= cursorY + 4
										&& balls[i].x + 2 > centre - lineExtent
										&& balls[i].x - 2 < centre + lineExtent) {
									firing = false;  
									lives--;
									  
                                	this.repaint();
									break;

								}
							}

							// && binds tighter than ||, so the cut completes when the left end
							// reaches spanStart, or when the right end reaches spanEnd while
							// firing is still true.
							if(  centre - lineExtent <= spanStart ||  
									 centre + lineExtent >= spanEnd && firing == true) {
								 firing = false;
								 // The cut point is the line's centre on the cursor row; cutRegion
								 // uses it to find every region the line crosses.
								 cutRegion(direction, centre, cursorY);
							}
						}

					} else {
						// Vertical cut: the same steps with the line growing up and down from the
						// middle of the region's height along cursorX.
						int[] span = findRegionSpan(cursorX, cursorY, 2);
						int spanStart = span[0];
						int spanEnd = span[1];
						if (spanStart == 0 || spanEnd == 0) {
							
							firing = false;

						} else {
                                  g.setColor(0);                                               
							int centre = span[0]
									+ ((span[1] - span[0]) / 2 ) + 2;
							
							if(centre - lineExtent >= spanStart)
		                         g.fillRect(cursorX, centre - lineExtent, 4,lineExtent);
		                        
		                        if(centre + lineExtent <= spanEnd)
		    						g.fillRect(cursorX, centre,4,lineExtent);
		                        
		                        if (centre - lineExtent >= spanStart ||  
		  						      centre + lineExtent <= spanEnd) 
		                            lineExtent = lineExtent + 2;

							for (int i = 0; i < ballCount; i++) {
								if (balls[i].x + 2 > cursorX
										&& balls[i].x - 2 < cursorX + 4
										&& balls[i].y + 2 > centre - lineExtent
										&& balls[i].y - 2 < centre + lineExtent) {
									firing = false;
									lives--;
									break;
								}
							}

							if( centre - lineExtent <= spanStart ||  
									 centre + lineExtent >= spanEnd && firing == true) {
								 
								cutRegion(direction, cursorX, centre);
								firing = false;
							}
						}
					}
				}
				g.setColor(0);

			}
			
		}catch(Exception ex){}
	}

	/**
	 * Black background with a white border one pixel in, and the small font; the text pages called
	 * after it paint their own panels on top.
	 */
	private void drawPanel(Graphics g) {
		g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);

	g.setColor(255,255,255);
        g.drawRect(1, 1,screenWidth-2, screenHeight-2);
        
      g.setFont(font);
	}
	/**
	 * Ends the one-action-per-press lock set in keyPressed and stops any cursor movement, so the
	 * cursor moves only while a key is held.
	 */
	public void keyReleased(int kc)
	{
		if(keyLocked==1) {
			keyLocked=0;

			leftPressed = false;
			rightPressed = false;
			upPressed = false;
			downPressed = false;          

		}
	}
	// scroll offset of the text pages
	int menuOffset;

	/**
	 * Options list of three lines whose y is 3 + 10 * (index - menuOffset) + 10; the selected line
	 * gets a highlight bar and is redrawn over it.
	 */
	public void drawSoundMenu(Graphics g) {
		g.setColor(backgroundColor);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0, 0, 0);
		
		g.fillRect(1+1, 10+1, screenWidth - 6, screenHeight - 24);

		g.setColor(255, 255, 255);
		g.drawRect(1+1, 10+1, screenWidth - 6, screenHeight - 24);

		g.setFont(Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.setColor(255, 255, 255);
		int lineHeight=10;
		int startY_ = 3;

		int menuItemCount = 0;
		
		if(soundOn==1)
			g.drawString("Sound on ", 5,
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),
				Graphics.TOP | Graphics.LEFT);
		else 
					g.drawString("Sound off", 5, 
					clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10), 	Graphics.TOP
							| Graphics.LEFT);
		menuItemCount++;
		 
			g.drawString("Reset High score", 5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		menuItemCount++;
		
			g.drawString("Menu", 5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		menuItemCount++;
		
              g.setColor(backgroundColor);
              // For selection 0 the bar starts at 3 + 10 - 1 = 12, one pixel above item 0's text
              // at 13; this matches the items only while menuOffset is 0, which keyPressed sets on
              // entry.
              g.fillRoundRect(3, clampMenuY(startY_
                      + (lineHeight * (menuSelection + 1)))-1, 89, 10, 2, 2);
              g.setColor(255, 255, 255);
		// redraw the selected entry over the highlight
		switch (menuSelection) {
		case 0:
			if(soundOn==1)
			g.drawString("Sound on", 5, 
					clampMenuY(startY_ + (lineHeight * (0 - menuOffset))+10),Graphics.TOP
							| Graphics.LEFT);
			
			else
			{
				g.drawString("Sound off", 5, 
						clampMenuY(startY_ + (lineHeight * (0 - menuOffset))+10),Graphics.TOP
								| Graphics.LEFT);
			}
			break;
		case 1:
				g.drawString("Reset High score", 5, 
						clampMenuY(startY_ + (lineHeight * (1 - menuOffset))+10),Graphics.TOP
								| Graphics.LEFT);
			break;
		case 2:
				g.drawString("Menu", 5, 
						clampMenuY(startY_ + (lineHeight * (2 - menuOffset))+10),Graphics.TOP
								| Graphics.LEFT);
			
			break;
		}
		g.setFont(Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN,Font.SIZE_SMALL));
		// The lone soft-key label; keyPressed maps -6 to selecting the highlighted line.
		g.drawString("Select",  4,
				 screenHeight - 10, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Shows one of three fixed help pages chosen by helpPage, which keyPressed keeps within 0..2.
	 */
	private void drawHelpPage(Graphics g) {
		g.setColor(backgroundColor);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0, 0, 0);
		
		g.fillRect(1+1, 10+1, screenWidth - 6, screenHeight - 23);

		g.setColor(255, 255, 255);
		
		g.drawRect(1+1, 10+1, screenWidth - 6, screenHeight - 23);

		g.setFont(Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.setColor(255, 255, 255);


		int lineHeight=10;
		int startX_ = 4;
		int startY_ = 14;
		
		
		switch(helpPage) {
		case 0:
					g.drawString("Expose the hidden", startX_, 
							startY_, Graphics.TOP
									| Graphics.LEFT);
					g.drawString("picture, and avoid ", startX_, 
							startY_ + (lineHeight),Graphics.TOP
									| Graphics.LEFT);
					g.drawString("getting hit by the ", startX_, 
							startY_ + (2*lineHeight),Graphics.TOP
									| Graphics.LEFT);
					
					g.drawString("ball while doing so.", startX_, 
							startY_ + (3*lineHeight),Graphics.TOP
									| Graphics.LEFT);
					
					// Page 0 shows only the lower arrow, page 2 only the upper one and page 1
					// both, marking which directions keyPressed will still page.
					g.setClip(screenWidth-12, screenHeight - 20,7,4);//arrow
					g.drawImage(arrowImage, screenWidth-12-7,  screenHeight - 20, Graphics.TOP | Graphics.LEFT);
					
					g.setClip(0,0,screenWidth,screenHeight);
					
			break;
		case 1:
			
			g.setClip(screenWidth-12, 15,7,4);//arrow
			g.drawImage(arrowImage, screenWidth-12,  15, Graphics.TOP | Graphics.LEFT);
			 
			g.setClip(0,0,screenWidth,screenHeight);
			
			
			g.drawString("Expose at least ", startX_, 
					startY_, Graphics.TOP
							| Graphics.LEFT);
			g.drawString("75% of the picture", startX_, 
					startY_ + (lineHeight),Graphics.TOP
							| Graphics.LEFT);
			g.drawString("to advance to the  ", startX_, 
					startY_ + (2*lineHeight),Graphics.TOP
							| Graphics.LEFT);
			
			g.drawString("next level where ", startX_, 
					startY_ + (3*lineHeight),Graphics.TOP
							| Graphics.LEFT);
			 
			g.setClip(screenWidth-12, screenHeight - 20,7,4);//arrow
			g.drawImage(arrowImage, screenWidth-12-7,  screenHeight - 20, Graphics.TOP | Graphics.LEFT);
			 
			g.setClip(0,0,screenWidth,screenHeight);
			
			break;
		case 2:
			
			g.setClip(screenWidth-12, 15,7,4);//arrow
			g.drawImage(arrowImage, screenWidth-12,  15, Graphics.TOP | Graphics.LEFT);
			 
			g.setClip(0,0,screenWidth,screenHeight);
			
			g.drawString("an additional ball", startX_, 
					startY_, Graphics.TOP
							| Graphics.LEFT);
			g.drawString("will be added to the", startX_, 
					startY_ + (lineHeight),Graphics.TOP
							| Graphics.LEFT);
			g.drawString("game.", startX_, 
					startY_ + (2*lineHeight),Graphics.TOP
							| Graphics.LEFT);
			
			break;
				
		}

	}
	
	/**
	 * Scrollable list of key bindings in pairs of lines; lines outside the text area are pushed
	 * off screen by clampMenuY.
	 */
	private void drawControlsMenu(Graphics g) {
		g.setColor(backgroundColor);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0, 0, 0);
				 
		g.fillRect(1+1, 10+1, screenWidth - 6, screenHeight - 24);

		g.setColor(255, 255, 255);
		
		g.drawRect(1+1, 10+1, screenWidth - 6, screenHeight - 24);

		g.setFont(Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.setColor(255, 255, 255);

		int lineHeight=10;
		int startY_ = 3 ;
		
		int menuItemCount = 0;
		g.drawString("KEY 4",  5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		g.drawString("Cursor left" , 5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		menuItemCount++;
		
		g.drawString("KEY 6",  5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);	
		menuItemCount++;
		g.drawString("Cursor right",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);	
		
		menuItemCount++;
		g.drawString("KEY UP/2",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		menuItemCount++;
		g.drawString("Cursor up" , 5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		g.drawString("KEY DOWN/8",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		g.drawString("Cursor down" ,  5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		g.drawString("KEY 5",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);	
		menuItemCount++;
		g.drawString("Release",  5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
 		
		menuItemCount++;
		g.drawString("Left Softkey",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		g.drawString("Menu",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		// scroll bar
		g.drawRect(screenWidth-10, 14, 3, screenHeight-14-16);
		// The scroll thumb moves 3 pixels per offset step, so the highest offset keyPressed
		// allows, 8, puts it at y 38.
		g.fillRect(screenWidth-10, 14+3*menuOffset,3,11);
	}
	
/**
 * Scrollable about text of nine lines, drawn with the same line formula and clamping as the other
 * text pages.
 */
private void drawAboutMenu(Graphics g) {
		g.setColor(backgroundColor);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0, 0, 0);
		
		g.fillRect(1+1, 10+1, screenWidth - 6, screenHeight - 24);

		g.setColor(255, 255, 255);
		
		g.drawRect(1+1, 10+1, screenWidth - 6, screenHeight - 24);

		g.setFont(Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.setColor(255, 255, 255);
		int lineHeight=10;
		int startY_ = 3 ;
		
		int menuItemCount = 0;
		g.drawString("Babes Uncovered",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		g.drawString("v 1.1.2",5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		menuItemCount++;
		
		g.drawString("14th Jan, 2004",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		
		g.drawString("Sample Studio",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		menuItemCount++;
		
		g.drawString("Copyright 2003",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		g.drawString("support@",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		g.drawString("samplestudio.example",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		g.drawString("All rights",   5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);
		
		menuItemCount++;
		g.drawString("reserved.",5, 
				clampMenuY(startY_ + (lineHeight * (menuItemCount - menuOffset))+10),Graphics.TOP
						| Graphics.LEFT);	
		
		// scroll bar
		g.drawRect(screenWidth-10, 14, 3, screenHeight-14-16);
		// The thumb moves 6 pixels per step here, reaching y 44 at the highest offset of 5.
		g.fillRect(screenWidth-10, 14+6*menuOffset,3,6);
	}

	private   int clampMenuYOffset(int y, int offset) {
		if (y < 8 + offset) 
			return -20;
		if (y > 45)
			return -20;
		return y;
	}

	// hides menu lines outside the visible text area
	private int clampMenuY(int y) {
		// With line y = 3 + 10 * (index - offset) + 10 and offset 2, index 1 gives 3 and is
		// hidden, index 5 gives 43 and shows, index 6 gives 53 and is hidden, so four lines fit.
		if (y < 8) 
			y=-20;
		
		else 
			if
			(y > 45)
			y=-20;
		return y;

	}  

	/**
	 * Handles one press per key: acts only when unlocked, and keyReleased unlocks; each state
	 * reads the key code and may change gameState, and a repaint is requested afterwards.
	 */
	public void keyPressed(int kc) {

		if(keyLocked==0)
		{
			 this.keyLocked=1;
			 System.out.println("kc:"+kc);
			// Any key leaves the splash for the main menu and starts the title tone if sound is on
			// and it is not already playing.
			if(gameState==SPLASH_SCREEN) {
				titleImage = null;
				gameState =MAIN_MENU;
				extendedMenu=0;
				menuSelection=0;

				if(soundOn==1) {
					try{	
						System.out.println ("playing bonus life sound");
						if(titleSound.getState()==Sound.SOUND_STOPPED) {  

				titleSound.play(1);

						}
				    }catch(Exception e){								
					System.out.println ("Exception "+e);
										
				}	
			}
			}
			 
			else  if (gameState == MAIN_MENU ) {
				// -6 opens the selected entry; -2 moves forward through the entries and -1 back,
				// wrapping at the end of the list.
				if (kc == -6) {
 					
					switch (menuSelection) {

					// Start game: stops the title tone, then runs resetGame, setupLevel(1) and
					// startLevel in the order they depend on each other.
					case 0:
						titleSound.stop(); 							

					    resetGame();
				    	  setupLevel(1);
				    	   startLevel(true); 
                          gameState = GAME_PLAY;
                          
						this.repaint();
						
						   extendedMenu=0;
						 arrowImage=null;
							  menuSelection=0;
						return; 
						 
                       // RESUME GAME
					case 7:
						 // Resuming only switches state; board, lives and timer are kept, and
						 // since the timer subtracts at most one second per frame, the paused time
						 // costs at most one second.
						 arrowImage=null;
						titleSound.stop();
						  extendedMenu=0;
							  menuSelection=0;
							  gameState = GAME_PLAY;
						return;
					case 1:
						titleSound.stop();

						menuOffset=0;
						helpPage=0;
						gameState = GAME_HELP;
						  
						 return;
					case 3:

				    	   gameState = GAME_HIGH_SCORE;
				    	  menuOffset=0; 
						titleSound.stop(); 							
						 return;

					case 4:
						menuOffset=0;
						titleSound.stop(); 							
						gameState = GAME_OPTIONS;
						  
						menuSelection=0;
						
						 return;

					default:
						titleSound.stop();
						menuOffset=0;
						helpPage=0;
						// State constants equal the menu index plus one, so index 2 opens
						// GAME_CONTROLS (3), 5 opens ABOUT_MENU (6) and 6 opens MAIN_MENU_QUIT
						// (7).
						gameState = menuSelection + 1;
						return;
					}
				} else if (kc == -2)
				{
					// Continue (index 7) joins the wrap only while a paused game exists.
					if(extendedMenu==1) {
						menuSelection++;
						if (menuSelection > 7)
							menuSelection = 0;

					}
					else {					menuSelection++;
					if (menuSelection > 6)
						menuSelection = 0;

					}
					
				} else if (kc == -1)
				{
					if(extendedMenu==1) {
						menuSelection--;
						if (menuSelection <0)
							menuSelection = 7;

					}
					else {
						menuSelection--;
						if (menuSelection < 0)
							menuSelection = 6;

					}
				}
			 
			} else 
			if (gameState == GAME_NEXT) {
				
				// The first -6 press after clearing goes to the level summary screen.
				if (kc == -6) {
					gameState = GAME_OK;
					
				}
				}
			else if (gameState == GAME_OK) {
			// The second press starts the next level with one more ball, one more life and 60 more
			// seconds than the level before.
			if (kc == -6) {
				
				gameState = GAME_PLAY;
				ballCount++;
				int pictureIndex = 0;
				// Levels 1 to 7 take pictures in order, ballCount 3 giving index 2; from level 8 a
				// random index 0..7 is taken.
				if (ballCount < 8)
					pictureIndex  =ballCount - 1;
				else {
					Random rand = new Random();  
					pictureIndex =Math.abs((rand.nextInt() >>> 1) %8);
				}
			    
			    try {
			    	System.out.println("temp:"+pictureIndex);
					// pictureIndex + 1 maps 0..7 onto g1..g8.
					levelImage = Image.createImage("/g" + (pictureIndex +1 ) + ".png");
				} catch (Exception e) {
				}
				
				// startLevel starts a fresh loop thread; the previous loop exits on its next check
				// because thread no longer names it.
				setupLevel(ballCount);   
				
                  startLevel(true); 
                        gameState = GAME_PLAY;
                        
					this.repaint();
			
					return;
			}
			}
			
			else if (gameState == GAME_HELP) {
				// Help pages are clamped to 0..2 rather than wrapped.
				if (kc == -1)
				{
					if (helpPage ==0  ) 
						helpPage=0; 
					else
						helpPage--; 
				}
				else 
					if (kc == -2)
					{
				if (helpPage ==2  ) 
					helpPage=2; 
				else
					helpPage++; 
					}
				else if (kc == -6) {
					gameState = MAIN_MENU;
				}

			} else if (gameState == GAME_CONTROLS) {

				// The key list scrolls between offsets 0 and 8 without wrapping.
				if (kc == -1)
				{
					 if (menuOffset  ==0  ) {  
							menuOffset=0; 
						 }
						 else
						 { 
							 menuOffset--;   
						 }
				}
				else 
					if (kc == -2)
					{
					 if (menuOffset == 8) { 
							menuOffset=8; 
						 }
						 else
						 { 
                            menuOffset++; 
						 }
					}
				 
				else if (kc == -6) {
					gameState = MAIN_MENU;
				}

			} else if (gameState == GAME_HIGH_SCORE) {
	
				if (kc == -6) {

					    // The high-score screen replays its tone while shown, so it is stopped on
					    // leaving.
					    highScoreSound.stop(); 
 					gameState = MAIN_MENU;

				}
			} else if (gameState == GAME_OPTIONS) {
				 
				// The three options wrap in both directions between 0 and 2.
				if (kc == -2)
				{    
					if(menuSelection==2)
						menuSelection=0;  
						else
							menuSelection++; 
				}
				
				else
				
					if (kc == -1)  
					{    
					 if(menuSelection==0)
						menuSelection=2;  
					else
						menuSelection--;  
					}
				else if (kc == -6) { //select
				
					// Toggling sound is persisted at once through saveSoundSetting.
					if(menuSelection==0) {
						if(soundOn==1)
							soundOn=0;
						 else
							 soundOn=1;
						 saveSoundSetting();
						}
						else if(menuSelection==1) {
							resetHighScore();
							gameState = GAME_HIGH_SCORE;
							// Resetting shows the cleared high score, and selection 3 puts the
							// main menu back on High score when that screen is left.
							menuSelection=3;	
						}
						else  if(menuSelection==2) {
							gameState = MAIN_MENU;
							menuSelection=4;	
						}
			 }
			} else if (gameState == ABOUT_MENU) {
			
				// The about text scrolls between offsets 0 and 5.
				if (kc == -1)
				{
					 if (menuOffset  ==0  ) { 
 							menuOffset=0; 
					 }
					 else { 
						 menuOffset--;   
					 }
				}
				else 
					if (kc == -2)
					{
					 if (menuOffset == 5) {
 						menuOffset=5; 
					 }
					 else{
                        menuOffset++;   	  
					 }
				
					}
				 
				else if (kc == -6) {

 					gameState = MAIN_MENU;

				}

			}
			 else if (gameState == MAIN_MENU_QUIT) {
				 
				 // -6 confirms quitting through the midlet; -7 returns to the menu.
				 if(kc == -6) 
					 midlet.quit();  
				 //yes
				 else          

					if(kc == -7) { 
						
						gameState = MAIN_MENU;

					}
			 }
			 else if (gameState == GAME_OVER_MENU) {
				 // A score above the stored high score offers saving it; otherwise the main menu
				 // opens on its first entry.
				 if(kc == -6) {
					 if(highScore<score)  {
				    	   gameState = GAME_INTER_HIGH_SCORE;
					 }
				    	 
					 else   {
                           extendedMenu=0;
							  menuSelection=0;
							  
                               gameState = MAIN_MENU;

					 }
				 }
			 }
			 else if (gameState == GAME_INTER_HIGH_SCORE) {
				 
				 // Save hands over to the midlet's score form; skip returns to the menu without
				 // saving.
				 if(kc == -6) {
			
					 extendedMenu=0;
					  menuSelection=0;
					 midlet.showScoreForm();
				 }
				 else  //right sk
					 if(kc == -7) { 
                           
						 extendedMenu=0;
							  menuSelection=0;
							   
                               gameState = MAIN_MENU;

					 }
			 }
			 else if (gameState == GAME_PLAY) {
				 // -6 during play pauses into the extended main menu with Continue selected; all
				 // other keys go to handleGameKey.
				 if (kc == -6) {
					 if (gameState != GAME_OVER_MENU && gameState != GAME_INTER_HIGH_SCORE
							 && gameState != GAME_NEXT) {
						 extendedMenu=1;
						 gameState = MAIN_MENU;
						 menuSelection=7;//RESUME GAME
					 }
					 else {
						 extendedMenu=0;
						 gameState = MAIN_MENU;
						 menuSelection=0;
					 }
					 return;
				 }
              handleGameKey(kc); 
			 }
	}this.repaint();
		
	}

	/**
	 * Maps a key to its game action and records it as a flag for the next paint; nothing moves
	 * here.
	 */
	public void handleGameKey(int kc) {
		int gameAction = getGameAction(kc);
		try {
			switch (gameAction) {
			case Canvas.UP:
				if (!firing)
					upPressed = true;
				break;
			case Canvas.LEFT:
				if (!firing)
					leftPressed = true;
				break;
			case Canvas.RIGHT:
				if (!firing)
					rightPressed = true;
				break;
			case Canvas.DOWN:
				if (!firing)
					downPressed = true;
				break;
			// A fire press starts a new line from length 2 only when none is growing.
			case Canvas.FIRE:
				if (!firing) {
					firing = true;
					lineExtent = 2;
				}
				break;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Covers each region with an orange fill and a darker border; regions identical to another are
	 * simply drawn twice.
	 */
	private void drawRegions(Graphics g) {

		for (int i = 0; i < ballCount; i++) {
			if(regions[i]==null)
				continue;           

			g.setColor(255,153,51);

			g.fillRect(regions[i].left, regions[i].top, regions[i].right
					- regions[i].left, regions[i].bottom - regions[i].top);
			g.setColor(154,54,0);

			g.drawRect(regions[i].left, regions[i].top, regions[i].right
					- regions[i].left, regions[i].bottom - regions[i].top);
		}
	}

	/**
	 * Moves each ball 2 pixels on each axis per frame, reflecting off its own region's edges, then
	 * draws it.
	 */
	private void moveBalls(Graphics g) {

		boolean collision;

		for (int i = 0; i < ballCount; i++) {
			collision = false;
			int x = balls[i].x;
			int y = balls[i].y;
			int dx = balls[i].dx;
			int dy = balls[i].dy;

			int leftx = balls[i].region.left;
			int rightx = balls[i].region.right;
			int topy = balls[i].region.top;
			int bottomy = balls[i].region.bottom;

			// Each test reverses one velocity component when the next step would cross an edge; a
			// ball at x 4 with dx -2 next to left edge 1 turns to dx 2, and the reflected step is
			// applied in the same frame.
			if (x - 2 + dx <= leftx && dx == -2 && dy == -2) {
				dx = 2;
				dy = -2;
				collision = true;
			}
			if (x - 2 + dx <= leftx && dx == -2 && dy == 2) {
				dx = 2;
				dy = 2;
				collision = true;
			}
			if (x + dx + 6 >= rightx && dx == 2 && dy == 2) {
				dx = -2;
				dy = 2;
				collision = true;
			}
			if (x + dx + 6 >= rightx && dx == 2 && dy == -2) {
				dx = -2;
				dy = -2;
				collision = true;
			}
			if (y + dy - 2 <= topy && dx == 2 && dy == -2) {
				dx = 2;
				dy = 2;
				collision = true;
			}
			if (y + dy - 2 <= topy && dx == -2 && dy == -2) {
				dx = -2;
				dy = 2;
				collision = true;
			}
			if (y + dy + 6 >= bottomy && dx == 2 && dy == 2) {
				dx = 2;
				dy = -2;
				collision = true;
			}
			if (y + dy + 6 >= bottomy && dx == -2 && dy == 2) {
				dx = -2;
				dy = -2;
				collision = true;
			}
			if (collision) {
				balls[i].dx = dx;
				balls[i].dy = dy;
				balls[i].x += dx;
				balls[i].y += dy;
			} else {
				balls[i].x += balls[i].dx;
				balls[i].y += balls[i].dy;
			}
			g.drawImage(ballImage, balls[i].x - 2, balls[i].y - 2, Graphics.TOP
					| Graphics.LEFT);
		}
	}

	/**
	 * Returns the horizontal (direction 1) or vertical extent of the first region containing the
	 * point, or {0, 0} when none does.
	 */
	public int[] findRegionSpan(int searchX, int searchY, int direction) {
		int spanStart = 0;
		int spanEnd = 0;

		for (int i = 0; i < ballCount; i++) {
			if (searchX >= regions[i].left && searchX < regions[i].right
					&& searchY >= regions[i].top && searchY < regions[i].bottom) {
				if (direction == 1) {
					spanStart = regions[i].left;
					spanEnd = regions[i].right;
				} else {
					spanStart = regions[i].top;
					spanEnd = regions[i].bottom;
				}
				break;
			}
		}
		return new int[] { spanStart, spanEnd };
	}

	/**
	 * Applies a finished cut to every region containing the cut point and shrinks each to the side
	 * its ball is on, then recomputes the revealed percentage.
	 */
	private void cutRegion(int direction, int x, int y) {
		if (direction == 1) {
			for (int i = 0; i < ballCount; i++) {
				if (y >= balls[i].region.top && y < balls[i].region.bottom
						&& x >= balls[i].region.left
						&& x < balls[i].region.right) {

					// The line covers y to y + 4: a ball entirely above it keeps the part above,
					// entirely below keeps the part below, and a ball overlapping the line leaves
					// its region unchanged.
					if (balls[i].y + 2 <= y) {
						balls[i].region.bottom = y;
					} else if (balls[i].y - 2 >= y + 4) {
						balls[i].region.top = y + 4;
					}
					// regions[i] is the same object as balls[i].region, so its area is recomputed
					// from the bounds just changed.
					regions[i].area = (regions[i].bottom - regions[i].top)
							* (regions[i].right - regions[i].left);
				}
			}
		}

		else if (direction == 2) {
			for (int i = 0; i < ballCount; i++) {
				if (x >= balls[i].region.left && x < balls[i].region.right

				&& y >= balls[i].region.top && y < balls[i].region.bottom) {
					if (balls[i].x + 2 <= x) {
						balls[i].region.right = x;
					} else if (balls[i].x - 2 >= x + 4) {
						balls[i].region.left = x + 4;
					}
					regions[i].area = (regions[i].bottom - regions[i].top)
							* (regions[i].right - regions[i].left);
				}
			}
		}
		updateRevealed();

	}

	
	/**
	 * Draws the menu bar at the top right and the time, percentage and lives over it with the
	 * digit bitmaps.
	 */
	private void drawHud(Graphics g) {

		g.setFont(font);
		g.drawImage(menuBarImage, screenWidth-menuBarImage.getWidth(), 0, Graphics.TOP | Graphics.LEFT);

		if(percentRevealed<0)
			percentRevealed=0;
		 
		drawNumber(timeLeft, screenWidth -menuBarImage.getWidth()+2, 14, g);
		
		drawNumber(percentRevealed,
				screenWidth -menuBarImage.getWidth()+4, 34, g);
		 
		drawNumber(lives,screenWidth -menuBarImage.getWidth()+7, 54, g);
	}

	/**
	 * Sums the area of the distinct remaining regions and turns the covered fraction into
	 * percentRevealed; it also adds to score.
	 */
	private void updateRevealed() {
		int i, j;
		int sumAreas = 0;

		for (i = 0; i < ballCount; i++) {
			boolean duplicate = false;
			if(regions[i]==null)
				continue;
			
			// Regions start identical and two balls on the same side of a cut keep identical
			// regions, so a region equal in all bounds and area to an earlier one is counted once.
			if(i!=0) {
			// a duplicate occurs if ALL the coordinates(including the area)
			// match
			for (j = i; j > 0; j--) {
								if (regions[i].area == regions[j - 1].area
										&& regions[i].left == regions[j - 1].left
										&& regions[i].right == regions[j - 1].right
										&& regions[i].top == regions[j - 1].top
										&& regions[i].bottom == regions[j - 1].bottom) {
									duplicate = true;
									break;
								}
							}
			if (duplicate == false )
				sumAreas += regions[i].area;
			
			}
			
			else
				sumAreas += regions[i].area;
		}
		System.out.println("sumAreas:"+totalArea);
		// With totalArea 10000 and 4000 still covered, this gives 100 * 6000 / 10000 = 60 percent.
		percentRevealed = (100 * (totalArea - sumAreas)) / totalArea;
		
		// Each completed cut adds five times the whole revealed percentage, 300 at 60 percent, so
		// later cuts are worth more.
		score += 5 * ((100 * (totalArea - sumAreas)) / totalArea);
	}

	/**
	 * Applies the held-key flags and draws the arrow; a press across the current orientation first
	 * only turns the arrow, and the next frame moves it 4 pixels.
	 */
	private void drawCursor(Graphics g) {

		if (downPressed == true && cursorY <= playHeight -6)  {
			if (direction == 2 ) {
				cursorY += 4;
			} else
				direction = 2;
			}
			
		if (upPressed == true && cursorY > 2) {
			 
			if (direction == 2) {
				cursorY -= 4;
			} else
				direction = 2;
		}

		if (leftPressed == true && cursorX > 2) {
			if (direction == 1) {
				cursorX -= 4;
			} else
				direction = 1;
		}

		if (rightPressed == true && cursorX <= playWidth -6)   {
			if (direction == 1) {
				cursorX += 4;
			} else
				direction = 1;
		}

		if(direction == 2)
		  g.drawImage(verticalArrow, cursorX, cursorY, Graphics.TOP| Graphics.LEFT);
		else
		  g.drawImage(horizontalArrow, cursorX, cursorY, Graphics.TOP| Graphics.LEFT);
	}

	/**
	 * Builds the arrays for the given number of balls and gives each ball a random position and
	 * diagonal velocity inside a full-size region; menuBarImage has to be loaded already.
	 */
	public void setupLevel(int ballCount) {
		
		this.ballCount = ballCount;
		balls = new Ball[this.ballCount +1];
		regions = new Region[this.ballCount +1];
		for (int i = 0; i < this.ballCount +1; i++) {
			balls[i] = new Ball(0, 0, 0, 0, null);
			regions[i] = new Region(0, 0, 0, 0);
		}
		
 		int x = 0;
		int y = 0;
		int dx = 0;
		int dy = 0;
		for (int i = 0; i < ballCount; i++) {
			
			// >>> 1 clears the sign bit so the remainder is non-negative; on a 128 by 128 screen x
			// falls in 4..108 and y in 4..91.
			x = ((random.nextInt() >>> 1) % (screenWidth - 3 - 20)) + 4;
			y = ((random.nextInt() >>> 1) % (screenHeight -20-20 )) + 4;
			// The low random bit gives 0 or 2, and 0 becomes -2, so each component is ±2.
			dx = (random.nextInt() & 1) * 2;
			dy = (random.nextInt() & 1) * 2;
			if (dx == 0)
				dx = -2;
			if (dy == 0)
				dy = -2;
			regions[i].left = 1;
			regions[i].top = 1;
			if(screenWidth%4==0)
			 playWidth=screenWidth - menuBarImage.getWidth() -1;
			
			else 
				 playWidth=screenWidth - menuBarImage.getWidth() -1;
			  
			if((screenHeight -20)%4==0)
				playHeight=screenHeight-1;
				else 
					playHeight=screenHeight-1;
			    
			// The play area leaves the menu bar strip at the right and starts at 1, inside the
			// frame.
			regions[i].right = playWidth;
			regions[i].bottom = playHeight;
			
			// Every region starts with this same area, which becomes the percentage denominator.
			regions[i].area = (playWidth-2) * (playHeight-2);
			balls[i].x = x;
			balls[i].y = y;			
			 
			balls[i].dx = dx;
			balls[i].dy = dy;
			balls[i].region = regions[i];
		}
		// Taken from region 0, so setupLevel needs at least one ball to set a non-zero total.
		this.totalArea = regions[0].area;

	}

	/**
	 * Resets the per-level state: lives equal the ball count and the timer is 60 seconds per ball,
	 * so level 3 gets 3 lives and 180 seconds.
	 */
	public void startLevel(boolean startLoop) {

		 leftPressed = false;
		 rightPressed = false;
		 upPressed = false;
		 downPressed = false;
		 ready = true;
		 firing = false;
		 direction = 2;
		 lineExtent = 2;
		 percentRevealed = 0;
		 lives = ballCount;
		 timeLeft = ballCount * 60;
		 lastTick=System.currentTimeMillis();
		// The cursor starts at the same fixed point each level.
		cursorX = 26;
		cursorY = 22;
		if(startLoop==true) {
		  startThread();
		  running = true;
		}
	}

	/**
	 * Replaces the loop thread; an earlier loop ends at its next check because thread no longer
	 * names it.
	 */
	public void startThread() {
		thread = new Thread(this);
		thread.start();
	}

	public void stopThread() {
		// thread is cleared before the interrupt so the loop's test fails as soon as it wakes.
		Thread loop = thread;
		thread = null;
		// Interrupting wakes a loop that waits in serviceRepaints for a paint that never comes
		// once the MIDlet's display is gone.
		if (loop != null)
			loop.interrupt();
	}

	/**
	 * Shows the stored name and high score and, with sound on, restarts the tone each time it has
	 * stopped, so it repeats while the screen stays up.
	 */
	public void drawHighScore(Graphics g) {
		g.setColor(backgroundColor);
		g.fillRect(0, 0, screenWidth, screenHeight);
		g.setColor(0, 0, 0);
		 
		g.fillRect(1+1,11+1, screenWidth - 6, screenHeight - 25);

		g.setColor(255, 255, 255);
		g.drawRect(1+1, 11+1, screenWidth - 6, screenHeight - 25);

		g.setFont(Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN,Font.SIZE_SMALL));
		
		g.setColor(255, 255, 255);

		g.drawString("Name",  5, 20, Graphics.TOP | Graphics.LEFT);
		g.drawString(": "+playerName,  45, 20, Graphics.TOP | Graphics.LEFT);
		g.drawString("Score" ,5, 35, Graphics.TOP | Graphics.LEFT);
		g.drawString(": "+highScore,  45, 35, Graphics.TOP | Graphics.LEFT);

		
		g.setFont(Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN,Font.SIZE_SMALL));
  	  if(soundOn==1) {
			    try{	
				    System.out.println ("playing bonus life sound");
				     
				    if(highScoreSound.getState()==Sound.SOUND_STOPPED) { 

				    	highScoreSound.play(1);
				    }
			    }catch(Exception e){								
				System.out.println ("Exception "+e);
									
			    }
	   }
	}

	/**
	 * Deletes the score store, ignoring a missing one, and reloads, which leaves "***" and 0.
	 */
	public void resetHighScore() {
		try {
			RecordStore.deleteRecordStore(scoreStoreName);
		} catch (Exception e) {
		}
		loadHighScore();
	}

	/**
	 * Reads the high score from its store, creating the store empty if absent; on a store or read
	 * error the previous playerName and highScore stay as they were.
	 */
	public void loadHighScore() {
		try {
			scoreName = "***";
			scoreValue = 0L;
			store = RecordStore.openRecordStore(scoreStoreName, true);
			// Record 1 holds a flag byte then the score as a long; record 2 holds a flag byte then
			// the name as UTF; each flag is read and discarded.
			if (store.getNumRecords() > 0) {
				scoreRecord = store.getRecord(scoreRecordId);
				DataInputStream scoreIn = new DataInputStream(new ByteArrayInputStream(scoreRecord));
				scoreIn.readBoolean();
				scoreValue = scoreIn.readLong();
				nameRecord = store.getRecord(nameRecordId);
				DataInputStream nameIn = new DataInputStream(new ByteArrayInputStream(nameRecord));
				nameIn.readBoolean();
				scoreName = nameIn.readUTF();
				store.closeRecordStore();
				playerName = scoreName;
				highScore = scoreValue;
			} else {
				playerName = "***";
				highScore = 0L;
				store.closeRecordStore();
			}
		} catch (RecordStoreException e) {
			System.out.println("RecordStoreException i run(GetHighScore)");
		} catch (IOException e) {
			System.out.println("IOException");
		}
	}

	/**
	 * Reads the sound setting, defaulting to on when the store is empty; the stored int 1 means on
	 * and any other value off.
	 */
	public void loadSoundSetting() {
		try {
			soundSetting = 1;
			store = RecordStore.openRecordStore(soundStoreName, true);
			if (store.getNumRecords() > 0) {
				soundRecord = store.getRecord(soundRecordId);
				DataInputStream soundIn = new DataInputStream(new ByteArrayInputStream(soundRecord));
				soundIn.readBoolean();
				soundSetting = soundIn.readInt();
				store.closeRecordStore();
			} else {
				soundSetting = 1;
				store.closeRecordStore();
			}
			if (soundSetting == 1)
				soundOn = 1L;
			else
				soundOn = 0L;
		} catch (RecordStoreException e) {
		} catch (IOException e) {
		}
	}

	/**
	 * Writes 1 for on or 2 for off into the sound store, then reads it back into soundSetting.
	 */
	static void saveSoundSetting() {
		if (soundOn == 1L)
			soundValue = 1;
		else
			soundValue = 2;
		try {
			store = RecordStore.openRecordStore(soundStoreName, true);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			try {
				out.writeBoolean(true);
				out.writeInt(soundValue);
				soundRecord = bytes.toByteArray();
				// An existing store is deleted and recreated, so the new setting is the store's
				// only record.
				if (store.getNumRecords() == 0) {
					soundRecordId = store.addRecord(soundRecord, 0, soundRecord.length);
				} else {
					// the record store is recreated to replace the old setting
					store.closeRecordStore();
					RecordStore.deleteRecordStore(soundStoreName);
					store = RecordStore.openRecordStore(soundStoreName, true);
					soundRecordId = store.addRecord(soundRecord, 0, soundRecord.length);
				}
				soundRecord = store.getRecord(soundRecordId);
				DataInputStream soundIn = new DataInputStream(new ByteArrayInputStream(soundRecord));
				soundIn.readBoolean();
				soundSetting = soundIn.readInt();
				store.closeRecordStore();
			} catch (IOException e) {
			}
		} catch (RecordStoreNotFoundException e) {
		} catch (RecordStoreException e) {
		}
	}

	/**
	 * Stores the score and name as two records; errors are swallowed and leave the stored entry as
	 * it was or partly written.
	 */
	public void saveHighScore(long newScore, String name) {
		try {
			store = RecordStore.openRecordStore(scoreStoreName, true);
			ByteArrayOutputStream nameBytes = new ByteArrayOutputStream();
			DataOutputStream nameOut = new DataOutputStream(nameBytes);
			ByteArrayOutputStream scoreBytes = new ByteArrayOutputStream();
			DataOutputStream scoreOut = new DataOutputStream(scoreBytes);
			try {
				nameOut.writeBoolean(true);
				nameOut.writeUTF(name);
				nameRecord = nameBytes.toByteArray();
				scoreOut.writeBoolean(true);
				scoreOut.writeLong(newScore);
				scoreRecord = scoreBytes.toByteArray();
				// The score is added before the name so that, in a new or recreated store, they
				// receive ids 1 and 2, the ids loadHighScore reads.
				if (store.getNumRecords() == 0) {
					scoreRecordId = store.addRecord(scoreRecord, 0, scoreRecord.length);
					nameRecordId = store.addRecord(nameRecord, 0, nameRecord.length);
				} else {
					// the record store is recreated to replace the old entry
					store.closeRecordStore();
					RecordStore.deleteRecordStore(scoreStoreName);
					store = RecordStore.openRecordStore(scoreStoreName, true);
					scoreRecordId = store.addRecord(scoreRecord, 0, scoreRecord.length);
					nameRecordId = store.addRecord(nameRecord, 0, nameRecord.length);
				}
				store.closeRecordStore();
			} catch (IOException e) {
			}
		} catch (RecordStoreNotFoundException e) {
		} catch (RecordStoreException e) {
		}
	}

	/**
	 * Static picture for the current level, drawn under the regions during play.
	 */
	private static Image levelImage;

	private int reserved=0;         
	private static final int GAME_OVER_MENU =1010;

	/**
	 * Static sound flag, 1 for on and 0 for off, checked before each tone is played.
	 */
	private static long soundOn=1;
	  
	protected Sound gameOverSound;
	protected Sound levelClearSound;
	protected Sound highScoreSound;
	protected Sound titleSound;

	/**
	 * Scratch buffer shared by loadSound calls; its 100-byte length caps how much of a tone
	 * resource is read.
	 */
	protected byte[] soundBuffer = new byte[100];

	/**
	 * Tone-format bytes that resetGame wraps in Sound objects.
	 */
	protected byte[] levelClearData = { 0x02,0x4a,0x3a,0x40,0x04,0x00,0x1d,0x20,-0x7d,0x54,0x31,0x43,-0x70,0x49,0x38,0x20,
			-0x1b,0x0d,0x51,  0x24,0x60,0x56,0x06,0x10,0x00};
	
	protected byte[] gameOverData = { 0x02,0x4a,0x3a,0x40,0x04,0x00,0x0d,0x1c,-0x3b,0x11,-0x7f,0x38,0x15,-0x80,0x00};

	private static final int maxLevels = 8;

	private Image digit0;
	private Image digit1;
	private Image digit2;
	private Image digit3;
	private Image digit4;
	private Image digit5;
	private Image digit6;
	private Image digit7;
	private Image digit8;
	private Image digit9;

	//HIGH SCORE using RMS
	String playerName;
	long highScore;
	long lastScore;
	
	/**
	 * Counts the extra play frames drawn after reaching 75%, up to 2, before the Next prompt.
	 */
	private int clearFrames=0;

	/**
	 * Current help page, 0 to 2.
	 */
	int helpPage=0;
	/**
	 * Nulled when play starts or resumes and reloaded by the MAIN_MENU paint.
	 */
	Image arrowImage;

	/**
	 * 1 between a key press and its release; keyPressed ignores presses while it is set.
	 */
	int keyLocked=0;

	////RMS constants
	static String scoreStoreName = "Record1";
	/**
	 * One static handle reused by every load and save method, each opening and closing the store
	 * it needs.
	 */
	static RecordStore store = null;
	static String scoreName = "";
	static long scoreValue;
	static int soundSetting;//1=on,2=off
	
	static String soundStoreName = "RecordForSound";
	  
	static byte[] scoreRecord;
	static byte[] nameRecord;
	static byte[] soundRecord;
	
	static int nameRecordId = 2; /* the name of the highscore */
	static int scoreRecordId = 1; /* the value of the highscore */

	static int soundRecordId=1; /* the sound */
	static int soundValue=1; /* the sound value */  

	static String tempText ;
	
	static String emptyText="";

		private static ChoiceGroup choiceGroup;
	
}
