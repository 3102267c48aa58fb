import processing.core.PApplet;
import processing.core.PImage;
import processing.serial.Serial;

public class Proc_SpidaBot_Trainer extends PApplet {

Serial			usbPort;		// USB port

// SpidaBot Trainer

final String  	AppTitle    	= "SpidaBot Trainer (B3)";
final String  	Released$   	= "21/04/2025";

/**
 * Slider identifiers are compared with sliderDwn in mouseDragged. The values 0 to 33 must stay
 * distinct from each other.
 */
final int		AlH				= 20;		// Hip
final int		AlK				= 21;		// Knee
final int		AlA				= 22;		// Ankle
/**
 * 35 and 36 are the Java key codes for End and Home. They are compared with keyCode, not used as
 * slider identifiers.
 */
final int		END				= 35;		// End key
final int		FLA				= 18;		// FrontLeft Ankle
final int		FLH				= 6;        // FrontLeft Hip
final int		FLK				= 12;       // FrontLeft Knee
final int		FRA				= 13;       // FrontRight Ankle
final int		FRH				= 1;        // FrontRight Hip
final int		FRK				= 7;        // FrontRight Knee
final int		HP				= 0;		// Home Position   0
final int		HOME			= 36;		// Home key
final int		HT				= 31;		// Hip Twist
final int		MLA				= 17;       // MidLeft Ankle
final int		MLH				= 5;        // MidLeft Hip
final int		MLK				= 11;       // MidLeft Knee
final int		MRA				= 14;       // MidRight Ankle
final int		MRH				= 2;        // MidRight Hip
final int		MRK				= 8;        // MidRight Knee
final int		RLA				= 16;       // RearLeft Ankle
final int		RLK				= 10;       // RearLeft Knee
final int		RRA				= 15;       // RearRight Ankle
final int		RRK				= 9;        // RearRight Knee
final int		RLH				= 4;        // RearLeft Hip
final int		RRH				= 3;        // RearRight Hip
final int		SEL				= 32;		// Select slider
final int		SLIDERL			= 33;

final int		Font			= 20;
final int		FontTextField	= 18;
final int   	PingRxCntMax    = 500;
final String    Root            = "/files";

boolean			AdjSkip         = false;
int     		BB              = 255; 		// Background Blue
int     		BG              = 255; 		// Background Green
int     		boxX;						// Diag Message
int     		boxY;                    	// Message
int     		BR              = 255; 		// Background Red
int     		comFlag         = 0;		// COM connected if > 0
int     		comListLength   = 0;
String  		comName         = "";
int     		comPnt          = 0;
int     		CopyCnt         = 0;		// Number of lines in copy buffer
String  		CopyData        = "";
int     		CopyPnt         = 0;
String  		CR  			= "\r\n";	// Carriage return
int     		CtrlSend        = 0;		// Send Control
int     		CurPnt          = 0;		// Cursor Point
int     		CurX            = 1270;		// Current X Position
int     		CurXL           = 1270;
int     		CurY0           = 876;      // Cursor Y Position 0
int     		CurY1           = 893;      // Cursor Y Position 1
Boolean 		Cursor          = false;
int     		cursorClr       = 0;
int     		cursorWait      = 0;		// If > 0, cursor not cleared
String  		data            = "";
boolean 		data_loaded     = false;
boolean 		DEBUG           = false;
String  		DiagButton      = "";
boolean 		DiagFocus       = false;
int     		DiagMillis      = 0;
int     		DiagPrompt      = 0;
int     		DiagTime        = 0;
String  		DiagTxtLft      = "OK";
String  		DiagTxtMid      = "OK";		// Middle caption
String  		DiagTxtMsg      = "Hello!";	// Main message
String  		DiagTxtRht      = "CANCEL";	// Right caption
String  		DiagWarning     = "WARNING";
int     		drawFlag        = 1;		// =1, draw screen
int     		FileCnt         = 0;
int     		FileDiag        = 0;
String  		FileDiagName    = "";
int     		FileDwn;
int     		FileErr;
String			FileExt         = ".sbt";
int     		FileListPnt     = -1;
int     		FileListX       = 1280;
int     		FileListY       = 180;
int     		FileListYI      = 26;
int     		FileLP0         = 0;
int     		FileLPnt        = 0;
boolean 		FileModified    = false;
String  		Filename        = "";
String  		FilenameLoaded  = "";
String  		FileSelected    = "";
String  		Folder          = "/data/files";
String  		Help$           = "";
String  		HelpLast$       = "";
int     		InAct           = 0;        // Inactive, not connected
int     		interval        = 20;       // Millisec timer
boolean 		keyCTRL         = false;
int     		keyDwn          = 0;
boolean 		keyESC          = false;
boolean 		keySHIFT        = false;
int     		keyVal          = 0;
int     		LDph            = 1;
int     		LF              = 10;		// Line Feed
boolean 		LinkF           = false;
boolean 		LinkM           = false;
boolean 		LinkR           = false;
boolean 		ListArea        = false;
boolean 		Loaded          = false;
boolean 		LoadedSv        = false;
int     		LP0             = -4;       // List Position 0
int     		LP0Dwn          = -4;
int     		LPnt            = 0;
int     		mDwn            = 0;		// Mouse countdown
int     		mB;							// Mouse button
int     		mColm;						// Mouse column
int mON, mX, mY, mXD, mYD, mXL, mYL;
int     		mLine;      				// Mouse line
int 			mouseT0;					// Mouse time of 1st click
int 			mouseT1;					// Mouse time of 2nd click
int 			mPause;
int     		mRow = -1;					// Mouse row
String  		msgCOM          = "None";
String  		msgRx           = "";		// Receive message
String  		msgTx           = "";		// Transmit message
int     		mType;                      // Mouse type 0 left 1 right
int 			next20ms;
int 			nextTick;
int     		nextWiFims      = 0;
boolean 		PAUSE           = false;
int     		Ping            = 0;        // Ping flasher
boolean 		PingRx          = false;	// Ping received
int     		PingRxCnt       = 0;        // RX timeout countdown
boolean 		PLAY            = false;
int     		PLAY_Inc        = 1;        // Play step increment
boolean 		PLAY_REP;                   // Play repeat
boolean 		ReqVal          = false;
boolean 		RobotType       = false;
String  		Rx$             = "";
int     		SelCnt          = 0;
boolean 		SelCntNow       = false;
int     		SelDwn          = -1;        // -1, no select
int     		SelState        = 0;
boolean 		SEND            = false;
int     		sliderDwn       = -1;        // -1, no select
boolean 		SliderEn        = false;	// Enable
int     		SliderH         = 0;
int     		SliderR0        = 188;
int     		SliderR1        = 768;
int     		SliderVal       = 0;
int     		SliderY         = 0;
int     		SliderY0        = 0;
int     		SliderY1        = 0;
int     		StepSend        = 50;
int     		TabPnt          = 0;
int     		TB              = 0;        // Text Blue
String  		TextEdit        = "";
boolean 		TextField       = false;
boolean 		TextFieldOnce   = false;    // Once initialises field data
int     		TextFieldX0;
int     		TextFieldY0;
int     		TG              = 0;        // Text Green
boolean 		Tick            = false;
int     		TickCnt         = 0;
int     		TR              = 0;        // Text Red
int     		TxFldX0;
int     		TxFldY0;
int     		TxFldX1;
int     		TxFldY1;
String  		usbBuff         = "";		// USB buffer
int     		usbLen          = 0;		// USB message length
boolean 		usbLoad         = false;	// USB during Load process ?
String  		usbMsg          = "";		// USB message
int     		UsbNext;
int     		WiFiInt         = 10;		// WiFi interval
int     		WinAppCnt       = 100;		// Windows app count
int     		WiFiPW          = 32;

/**
 * Per-step arrays hold ArrayDepth + 1 = 201 entries. CopyBuf holds 200 × 23 = 4600 ints.
 */
int             	ArrayDepth          = 200;
int             	ArrayDepth1         = ArrayDepth + 1;
int[]           	CopyBuf             = new int[ArrayDepth * 23];
String[]        	CopyText            = new String[ArrayDepth1];
int[]           	Ctrl                = new int[ArrayDepth1];
int[]           	En                  = new int[ArrayDepth1];
String[]        	FileList            = new String[ArrayDepth1];
int[]           	FileSel             = new int[ArrayDepth1];
String[]        	ListText            = new String[ArrayDepth1];
int[]           	Sel                 = new int[ArrayDepth1];
int[]           	SFLH                = new int[ArrayDepth1];
int[]           	SFLK                = new int[ArrayDepth1];
int[]           	SFLA                = new int[ArrayDepth1];
int[]           	SFRH                = new int[ArrayDepth1];
int[]           	SFRK                = new int[ArrayDepth1];
int[]           	SFRA                = new int[ArrayDepth1];
int[]           	SMLH                = new int[ArrayDepth1];
int[]           	SMLK                = new int[ArrayDepth1];
int[]           	SMLA                = new int[ArrayDepth1];
int[]           	SMRH                = new int[ArrayDepth1];
int[]           	SMRK                = new int[ArrayDepth1];
int[]           	SMRA                = new int[ArrayDepth1];
int[]           	SRLH                = new int[ArrayDepth1];
int[]           	SRLK                = new int[ArrayDepth1];
int[]           	SRLA                = new int[ArrayDepth1];
int[]           	SRRH                = new int[ArrayDepth1];
int[]           	SRRK                = new int[ArrayDepth1];
int[]           	SRRA                = new int[ArrayDepth1];
int[]           	SHP                 = new int[ArrayDepth1];
int[]           	SHT                 = new int[ArrayDepth1];
int[]           	Step                = new int[ArrayDepth1];

// load images
PImage          	imgBckgnd;
PImage          	imgDiag;
PImage          	imgFile;
PImage          	imgTab0;
PImage          	imgTab1;
PImage          	imgTab2;

/**
 * Arrays and line 0 are cleared before anything is drawn. The timers are started last, so the
 * first tick counts from the end of setup.
 */
public void setup() {
  ClearArrays();
  Ed_ClearLine(0);
  mON = 0;
  strokeCap(2);
  textSize(Font);
  frameRate(100);
  surface.setSize(1890,980);				// Width, height
  // Centres the window horizontally. A 1920 px display gives (1920-1890)/2 = 15.
  surface.setLocation((displayWidth-1890)/2,10);		// Position to centre of display

  // Load images
  imgFile = loadImage("imgFileDiag.png");	// File dialog background
  imgBckgnd = loadImage("imgBckgnd.png");   // Background
  imgDiag = loadImage("Dialog0.png");       // Prompt dialog
  imgTab0 = loadImage("imgTab0.png");       // Tab 0
  imgTab1 = loadImage("imgTab1.png");       // Tab 1
  imgTab2 = loadImage("imgTab2.png");       // Tab 2

  // Set initial conditions
  surface.setTitle(AppTitle);
  surface.setTitle(AppTitle);
  getCOMPort();
  println("Ready!");

  Loaded = true;
  UsbNext = millis();
  next20ms = millis();
}
//---------------------------------------------------------------------- Draw
public void draw() {

  // The screen is only repainted when drawFlag is set. Any state change that should show must set
  // drawFlag to 1.
  if (drawFlag > 0) {	// Check if update required
    background(imgBckgnd);
    drawTab();                      // Draw COM, tabs and method boxes
    drawLinks();
    // Fields, list and lamps are drawn only when neither the file dialog nor the text field is
    // open. The text field keeps the list visible behind it.
    if (FileDiag < 1 && !TextField) {
      drawFields();                   // DrawAllValues
      drawList();
      drawLamps();
    } else {
      if (TextField) {
        drawList();
      } else {
        drawFileDiag();
      }
    }
    if (DiagPrompt > 0) {
      drawDiagMsg();
    }
    drawCOMMsg();
    drawHelp();
    drawFlag = 0;                           // Clear draw flag
  }

  if ( DiagPrompt > 0) {
    // The prompt closes by itself once DiagTime ms have passed since DiagMillis.
    if (millis()-DiagMillis >= DiagTime) {
      DiagPrompt = 0;
      drawFlag = 1;   // Update screen
    }
  }

  // Cursor clear
  if (DiagFocus || TextField) {
    // Blinks the text cursor every 300 ms while a text field has focus.
    if (millis()-cursorClr >= 300) {
      Cursor = !Cursor;
      cursorClr = millis();
      drawFlag = 1;   // Update screen
    }
  } else if (Cursor) {
    // Clears a cursor left drawn when focus is lost, so it does not stay on screen.
    Cursor = false;
    drawFlag = 1;   // Update screen
  }

  // Cursor update
  if (cursorWait > 0 && millis() > cursorWait) {
    cursorWait = 0;
    cursor(ARROW);
  }

// Mouse XY coordinates
  if (mON > 0) {
    drawMouseXY();
  }

// WiFi repeater
  if (millis()-nextWiFims >= WiFiInt) {
    nextWiFims = millis();
  // USB port polling
    if (comFlag > 0 ) {
      usbPortOp();
    } else {
      usbBuff = "";
    }
  }

// CTRL key sensor
  if (keyPressed == true) {
    // 17 and 16 are the Java key codes for Ctrl and Shift. Both flags drop as soon as no key is
    // held.
    if (keyCode == 17 && keyCTRL == false) {
      keyCTRL = true;
    }

// SHIFT key sensor
    if (keyCode == 16 && keySHIFT == false) {
      keySHIFT = true;
    }
  } else {
    if (keyCTRL == true) {
      keyCTRL = false;
    }
    if (keySHIFT == true) {
      keySHIFT = false;
    }
  }

  // 20ms timer
  if (millis()-next20ms >= interval) {
    next20ms = millis();
  // Auto mouse down
    if (mDwn > 0) {
      mDwn -= 1;
      if (mDwn < 1) {
        mDwn = 5;                   // Mouse down countdown
        mouseRepeat();
      }
    }

    // 60ms timer
    TickCnt += 1;
    if (TickCnt >= 3) {
      TickCnt = 0;
      Tick = true;
    }
// Ping receive countdown
    if (PingRxCnt > 0 && !PLAY && mDwn < 1){	// Mouse down counter
      PingRxCnt -= 1;
      if (PingRxCnt == 0) {
        PingRx = false;
        SEND = false;
        println("SEND cancelled");
      }
    }
  }

// Ping lamp flasher countdown
  if (Ping > 0) {
    Ping -= 1;
    if (Ping == 0 && mON == 0) {
      drawFlag = 1;                         // Flash off
    }
  }
}

//------------------------------------------------ mousePressed on file dialog
public void DiagMousePressed() {
    // Areas are checked in order and the first match returns: file list, filename field, then the
    // OK/Cancel buttons.
    if (mX >= 1241 && mX <= 1823) {
        if (mY >= 101 && mY <= 856) {
            FileDiagListClick();            // Select
            return;
        }
    }

// Filename entry field
    if (mX >= 1261 && mX <= 1653) {
        if (mY >= 866 && mY <= 905) {
            FileSetDiagFocus();
            return;
        }
    }

// OK/Cancel buttons
    if (mX >= 1680 && mX <= 1800) {
        if (mY >= 866 && mY <= 900) {
            FileDiagOK();
            return;
        }
        if (mY >= 906 && mY <= 940) {
            FileDiagCancel();
            return;
        }
    }
}

//--------------------------------------------------------- keyPressed DN key
public void keyPressed() {
  keyDwn = 1;
  keyVal = key;
  if (key != CODED)   {
    if (DEBUG) {
      println("key not coded " + str(keyCode));
    }

// Escape
    if (key == ESC) {
      // Clearing key stops Processing from quitting the sketch on ESC. This must stay before any
      // return in this branch.
      key = 0;
      if (FileDiag > 0) {
        FileDiagCancel();
        return;
      }
      if (TextField) {
        TextFieldCancel();
        return;
      }
      if (SelCnt > 0) {
        Ed_ClearSel(LDph);
        drawFlag = 1;
      }
      if (SEND) {
        ClearSEND();
        drawFlag = 1;
      }
    }

// Text Field active
    if (TextField) {
// Enter/Return
      if (key == '\n') {
        TextFieldOK();
      }
      if (key == 13) {
        TextFieldOK();
      }
// Backspace
      if (key == BACKSPACE) {
        TextFieldBackspace();
          return;
      }
// Delete
      if (key == DELETE) {
        TextFieldDeleteRht();
          return;
      }
// Letters
      TextFieldInsertLetter();
    } else {
// Diag Text Field active
      if (FileDiag > 0 && DiagFocus) {
        if (DEBUG) {
          println(PApplet.parseInt(key));
        }
// Enter/Return
        if (key == '\n') {
          FileDiagOK();
        }
        if (key == 13) {
          FileDiagOK();
        }
// Backspace
        if (key == BACKSPACE) {
          FileDiagBackspace();
          return;
        }
// Delete
        if (key == DELETE) {
          FileDiagDeleteRht();
          return;
        }
// Letters
        FileDiagInsertLetter();
      } else {  // List editing

      // Quick key delete
        if (key == DELETE) {
          Ed_Del_Line();
          return;
        }

// Debug key
        if (DEBUG) {
          println("key: "+str(key)+"  keyCode: "+str(keyCode));
        }
      // Quick key copy
        if (keyCTRL == true) {
          // These are the Java key codes for the letters: 67 C, 83 S, 86 V, 88 X.
          if (keyCode == 67) {
            Ed_Copy_Lines();
            return;
          }

      // Quick save to file
          if (keyCode == 83) {
            // Ctrl+S saves under the name of the file last loaded.
            Filename = FilenameLoaded;
            FileWrite();
            return;
          }

      // Quick key paste
          if (keyCode == 86) {
            Ed_Paste_Lines();
            return;
          }

      // Quick key cut
          if (keyCode == 88) {
            Ed_Cut_Lines();
            return;
          }

          // Ctrl plus any other key is cleared here and does nothing.
          keyCode = 0;
        }
      }
    }
  } else {                              // CODED
    if (TextField) {
//	 END
      if (keyCode == END) {
        TextFieldEnd();
        return;
      }

//	 HOME
      if (keyCode == HOME) {
        TextFieldHome();
        return;
      }

//	 LEFT
      if (keyCode == LEFT) {
        TextFieldDecCurPnt();
        return;
      }

//	 RIGHT
      if (keyCode == RIGHT) {
        TextFieldIncCurPnt();
        return;
      }

     } else {
      // With no file dialog open, UP and DOWN move the list pointer.
      if (FileDiag < 1) {
// DOWN key
        if (keyCode == DOWN) {
          incLPnt();
          return;
        }

// UP key
        if (keyCode == UP) {
          decLPnt();
          return;
        }
        if (DEBUG) {
          println("key coded " + str(keyCode) + "\tkey " + str(key));
        }
      } else {                          // File dialog
        // Home/End/Left/Right only act in the file dialog when its filename field has focus.
        if (DiagFocus) {
          if (DEBUG) {
            println(PApplet.parseInt(keyCode));
          }
// END
          if (keyCode == END) {
            FileDiagEnd();
            return;
          }

// HOME
          if (keyCode == HOME) {
            FileDiagHome();
            return;
          }

// LEFT
          if (keyCode == LEFT) {
            FileDiagDecCurPnt();
            return;
          }

// RIGHT
          if (keyCode == RIGHT) {
            FileDiagIncCurPnt();
            return;
          }
        }                               // Close text entry
      }                                 // Close List
    }                                   // Close edit
  }                                     // Close Text Field/Edit Line
}

//------------------------------------------------------ keyReleased UP key
public void keyReleased() {
  keyDwn = 0;
  keyESC = false;
  if (DEBUG) {
    println("keyReleased");
    println("NoSHIFT");
  }
}

//----------------------------------------------------------- mouseClicked
public void mouseClicked() {

//  Mouse double click
  mouseT0 = mouseT1;
  mouseT1 = millis();
  if (mouseT1-mouseT0 <= 600) {
    if (DEBUG) {
      println("Mouse double-clicked");
    }

// Load file from File diag list
    if (FileDiag > 0) {             // Diag
      if (DEBUG) {
        println("FileDiag > 0");
      }
      // A double click only loads a file if a row is under the pointer. FileListPnt is set by
      // mouseMoved, not here.
      if (FileListPnt >= 0) {
        FileDiagOK();
        return;
      }
    }
  }
}

//---------------------------------------------------------- mouseDragged
public void mouseDragged(){
  // Coordinates are stored before the early returns so they stay current even when no slider is
  // held.
  mX = mouseX;
  mY = mouseY;

// Control sliders
  if (sliderDwn < 0) {
    return;
  }
  // At most one slider adjustment per 60 ms Tick, however fast the drag events arrive. Tick is
  // consumed here.
  if (!Tick) {
    return;
  }
  Tick = false;

  if (sliderDwn == AlA) {
      AdjustAllA(1);
      return;
  }
  if (sliderDwn == AlH) {
      AdjustAllH(1);
      return;
  }
  if (sliderDwn == AlK) {
      AdjustAllK(1);
      return;
  }
  if (sliderDwn == FLA) {
      AdjustSFLA(1);
      return;
  }
  if (sliderDwn == FLH) {
      AdjustSFLH(1);
      return;
  }
  if (sliderDwn == FLK) {
      AdjustSFLK(1);
      return;
  }

  if (sliderDwn == FRA) {
      AdjustSFRA(1);
      return;
  }
  if (sliderDwn == FRH) {
      AdjustSFRH(1);
      return;
  }
  if (sliderDwn == FRK) {
      AdjustSFRK(1);
      return;
  }

  if (sliderDwn == HP) {
      AdjustSHP(1);
      return;
  }
  if (sliderDwn == HT) {
      AdjustSHT(1);
      return;
  }

  if (sliderDwn == MLA) {
      AdjustSMLA(1);
      return;
  }
  if (sliderDwn == MLH) {
      AdjustSMLH(1);
      return;
  }
  if (sliderDwn == MLK) {
      AdjustSMLK(1);
      return;
  }

  if (sliderDwn == MRA) {
      AdjustSMRA(1);
      return;
  }
  if (sliderDwn == MRH) {
      AdjustSMRH(1);
      return;
  }
  if (sliderDwn == MRK) {
      AdjustSMRK(1);
      return;
  }

  if (sliderDwn == RLA) {
      AdjustSRLA(1);
      return;
  }
  if (sliderDwn == RLH) {
      AdjustSRLH(1);
      return;
  }
  if (sliderDwn == RLK) {
      AdjustSRLK(1);
      return;
  }

  if (sliderDwn == RRA) {
      AdjustSRRA(1);
      return;
  }
  if (sliderDwn == RRH) {
      AdjustSRRH(1);
      return;
  }
  if (sliderDwn == RRK) {
      AdjustSRRK(1);
      return;
  }

  if (sliderDwn == SEL) {
      Ed_selectSlider();
      return;
  }

// List slider
  if (sliderDwn == SLIDERL) {
      Ed_AdjSliderL();
      return;
  }
}

//-------------------------------------------------------- mouseMoved
public void mouseMoved() {
  mX = mouseX;
  mY = mouseY;

// Repeat cycle down active?
  if (mDwn > 0) {
    return;
  }

// Slider active?
  if (sliderDwn >= 0) {
    return;
  }

  if (TextField) {
    if (mX >= TxFldX0 && mY >= TxFldY0) {
      if (mX <= TxFldX1 && mY <= TxFldY1) {
        cursor(TEXT);
      } else {
        cursor(ARROW);
      }
    } else {
      cursor(ARROW);
    }
    return;
  }

// File load/save List
  if (FileDiag < 1) {
    CheckListArea();
  } else {
    int zFLP = FileListPnt;
    if (mX >= FileListX && mX <= 1800) {
      if (mY >= 102 && mY <= 856) {
        // Maps the mouse Y to a file row, 26 px per row. With FileListY 180: mY 154 gives
        // (154-180+30)/26 = 0, mY 176 gives 1, and mY 201 still gives 1.
        FileListPnt = (mY - FileListY + FileListYI + 4) / FileListYI;

        // Java integer division truncates toward zero, so points above the first row (mY 102 to
        // 153) would also come out as row 0. This check turns them into -1 (no row).
        if (mY < FileListY-FileListYI) {
          FileListPnt = -1;
        } else if (FileListPnt > FileCnt - 1) {
          FileListPnt = -1;
        }
        // Redraws only when the highlighted row changes, not on every mouse move.
        if (zFLP != FileListPnt) {
          drawFlag = 1;
        }
      }
    }

// Filename entry field
    if (mX >= 1261 && mX <= 1653 && mY >= 866 && mY <= 905) {
      cursor(TEXT);
    } else {
        cursor(ARROW);
    }
  }

  Help_Message();
  if (InAct > 0 && !SEND) {
    Help$ += " - Inactive, not connected";
  }
  if (SEND && InAct == 2) {
    Help$ += " - Left/right click";
  }
  // Redraws only when the help text changed, or on every move while the mouse XY display is on.
  if (!Help$.equals(HelpLast$)) {
    HelpLast$ = Help$;
    drawFlag = 1;
  }
  if (mON > 0) {
    drawFlag = 1;
  }
}
// - MOUSE MOVED

}
