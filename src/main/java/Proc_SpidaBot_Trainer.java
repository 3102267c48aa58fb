/*
 * Desktop editor, built on Processing, for training a six-legged robot. It keeps a list of up to
 * 200 poses in parallel arrays indexed by line: 18 leg servo angles named by leg and by hip, knee
 * or ankle, head pan and tilt, a step count and a Ctrl value. The user sets angles by dragging
 * on-screen boxes, and can save, load, copy out and play the list. draw() repaints the whole
 * window only when a handler has set drawFlag, and it also runs the timers for cursor blink,
 * prompt timeout, mouse auto-repeat, the drag throttle Tick and the ping watchdog. Mouse and key
 * handlers hit-test fixed pixel rectangles that match the background images, acting on shared
 * fields such as LPnt (current line), LP0 (first visible row) and sliderDwn (the control captured
 * by the last press). Outgoing commands are queued in usbBuff by usbPortWrite and drained by
 * usbPortOp in chunks of at most 32 characters, while serialEvent gathers input up to a line feed
 * and handles ping, play-next, angle and robot-type replies.
 */
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import processing.core.PApplet;
import processing.core.PImage;
import processing.event.MouseEvent;
import processing.serial.Serial;

//==[ File: Proc_SpidaBot_Trainer.java ]=============================
//       SpidaBot Trainer Program
//
//=================================================================
public class Proc_SpidaBot_Trainer extends PApplet {

/**
 * Opened by getCOMPort at 115200 baud, written by usbPortOp and read by serialEvent; it is used
 * only while comFlag is above zero.
 */
Serial			usbPort;		// USB port

// SpidaBot Trainer

final String  	AppTitle    	= "SpidaBot Trainer (B3)";
final String  	Released$   	= "21/04/2025";

/**
 * Control ids: each of these constants is the value stored in sliderDwn when its box is pressed,
 * and mouseDragged compares sliderDwn against them to route later drags to the right method. The
 * ids must stay distinct, and none may be -1, which sliderDwn uses for no control.
 */
final int		AlH				= 20;		// Hip
final int		AlK				= 21;		// Knee
final int		AlA				= 22;		// Ankle
/**
 * END and HOME are not slider ids; they are compared with keyCode for coded keys, where they match
 * the Java key codes of the End and Home keys.
 */
final int		END				= 35;		// End key
final int		FLA				= 18;		// FrontLeft Ankle
final int		FLH				= 6;        // FrontLeft Hip
final int		FLK				= 12;       // FrontLeft Knee
final int		FRA				= 13;       // FrontRight Ankle
final int		FRH				= 1;        // FrontRight Hip
final int		FRK				= 7;        // FrontRight Knee
/**
 * HP is 0, itself a valid id, which is why every sliderDwn test uses >= 0 or < 0.
 */
final int		HP				= 0;		// Head Pan
final int		HOME			= 36;		// Home key
final int		HT				= 31;		// Head Tilt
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
/**
 * Captured by Ed_selectLine, so a drag down the select column paints one selection state onto each
 * line it passes.
 */
final int		SEL				= 32;		// Select slider
/**
 * Captured by Ed_AdjSliderL while the list scroll thumb is being dragged.
 */
final int		SLIDERL			= 33;

/**
 * Default text size. The list and its edit field switch to FontTextField and must switch back to
 * Font, because textWidth and later drawing use whatever size is current.
 */
final int		Font			= 20;
final int		FontTextField	= 18;
/**
 * Reloaded on each ping and after each live sendLine. draw counts it down once per 20 ms tick, so
 * about 500 × 20 ms = 10 s without a ping clears PingRx and SEND.
 */
final int   	PingRxCntMax    = 500;
final String    Root            = "/files";

/**
 * Re-entry guard for the single-joint Adjust methods: set on entry and cleared on exit, and a call
 * that finds it set returns at once.
 */
boolean			AdjSkip         = false;
int     		BB              = 255; 		// Background Blue
int     		BG              = 255; 		// Background Green
/**
 * Top-left corner of the current line's box, set by drawList. CheckListArea measures mRow from
 * boxY, so hover rows are right only after a repaint has placed the box.
 */
int     		boxX;						// Diag Message
int     		boxY;                    	// Message
int     		BR              = 255; 		// Background Red
/**
 * Set to 1 by getCOMPort only after the Serial constructor succeeds, and back to 0 by closeCOMPort
 * or by a failed open; usbPortWrite drops messages while it is 0.
 */
int     		comFlag         = 0;		// COM connected if > 0
int     		comListLength   = 0;
String  		comName         = "";
/**
 * Index into Serial.list() of the port last tried; getCOMPort advances it before opening and wraps
 * it to 0.
 */
int     		comPnt          = 0;
int     		CopyCnt         = 0;		// Number of lines in copy buffer
String  		CopyData        = "";
/**
 * Next free slot in CopyBuf; each copied line takes 23 slots.
 */
int     		CopyPnt         = 0;
String  		CR  			= "\r\n";	// Carriage return
/**
 * CtrlSend and StepSend hold the Ctrl and Step of the last frame sent; serialEvent writes them
 * into the current line when a #V angle reply arrives, because the reply carries angles only.
 */
int     		CtrlSend        = 0;		// Send Control
/**
 * Character index of the text cursor, shared by the list title field and the file dialog name
 * field; 0 is before the first character and the text length is after the last.
 */
int     		CurPnt          = 0;		// Cursor Point
/**
 * CurX is the cursor's pixel x and CurXL the pixel x where the edited text starts; both cursor
 * paths compute CurX as CurXL plus the width of the text before CurPnt.
 */
int     		CurX            = 1270;		// Current X Position
int     		CurXL           = 1270;
int     		CurY0           = 876;      // Cursor Y Position 0
int     		CurY1           = 893;      // Cursor Y Position 1
/**
 * Blink phase: draw flips it every 300 ms while an edit field has focus, and edit keys force it
 * true so the cursor shows right after typing.
 */
boolean 		Cursor          = false;
                  // for a few seconds
int     		cursorClr       = 0;
/**
 * Holds a millis() deadline set by setCursorWait; draw restores the arrow pointer once it has
 * passed.
 */
int     		cursorWait      = 0;		// If > 0, cursor not cleared
/**
 * Serial input collected by serialEvent until a line feed arrives; it is then parsed and emptied.
 */
String  		data            = "";
boolean 		data_loaded     = false;
boolean 		DEBUG           = false;
String  		DiagButton      = "";
boolean 		DiagFocus       = false;
int     		DiagMillis      = 0;
/**
 * Prompt state: nonzero makes draw call drawDiagMsg, and bits 2, 4 and 8 reveal the right, middle
 * and left buttons. Every caller of OpenDiagPrompt in this class passes 1, so the box shows text
 * only and closes itself after DiagTime ms.
 */
int     		DiagPrompt      = 0;
int     		DiagTime        = 0;
String  		DiagTxtLft      = "OK";
String  		DiagTxtMid      = "OK";		// Middle caption
String  		DiagTxtMsg      = "Hello!";	// Main message
String  		DiagTxtRht      = "CANCEL";	// Right caption
String  		DiagWarning     = "WARNING";
/**
 * Handlers set it to 1 instead of drawing; draw repaints the whole window once and sets it back to
 * 0, so several changes within one frame cost one repaint.
 */
int     		drawFlag        = 1;		// =1, draw screen
int     		FileCnt         = 0;
/**
 * File dialog mode: 0 closed, 1 open, 2 write, 3 rename, 4 delete. A right-click on the action
 * button cycles 1 to 4, and FileDiagOK runs the action of the current mode.
 */
int     		FileDiag        = 0;
String  		FileDiagName    = "";
int     		FileDwn;
int     		FileErr;
String			FileExt         = ".sbt";
/**
 * Row of the file list under the mouse, worked out in mouseMoved, or -1 when the mouse is off the
 * rows; clicks and double-clicks act on this row.
 */
int     		FileListPnt     = -1;
/**
 * Pixel geometry of the file list: text x, a baseline reference for the rows, and a row pitch of
 * 26 px.
 */
int     		FileListX       = 1280;
int     		FileListY       = 180;
int     		FileListYI      = 26;
/**
 * Index of the file drawn in the first row of the dialog.
 */
int     		FileLP0         = 0;
int     		FileLPnt        = 0;
boolean 		FileModified    = false;
/**
 * Name that FileRead and FileWrite use, relative to data/files; FilenameLoaded is the name shown
 * in the list header and used by quick save.
 */
String  		Filename        = "";
String  		FilenameLoaded  = "";
String  		FileSelected    = "";
//-------------------------------------------------------------------------
String  		Folder          = "/data/files";
/**
 * Help line text for the region under the mouse, rebuilt by Help_Message; HelpLast$ keeps the last
 * shown value so a repaint is asked for only when the text changes.
 */
String  		Help$           = "";
String  		HelpLast$       = "";
/**
 * Set by Help_Message: 1 for controls that act on the robot, 2 for the servo attach button.
 * mouseMoved appends a hint to the help line from it.
 */
int     		InAct           = 0;        // Inactive, not connected
/**
 * Period of draw's tick, which drives auto-repeat, Tick and the ping watchdog.
 */
int     		interval        = 20;       // Millisec timer
/**
 * Held-key flags that draw samples every frame; SHIFT changes step sizes, range selection and how
 * linked hips are copied.
 */
boolean 		keyCTRL         = false;
int     		keyDwn          = 0;
boolean 		keyESC          = false;
boolean 		keySHIFT        = false;
int     		keyVal          = 0;
/**
 * Number of lines in the list, from 1 to ArrayDepth. Valid line indices are 0 to LDph-1, and index
 * LDph serves as swap space.
 */
int     		LDph            = 1;
int     		LF              = 10;		// Line Feed
/**
 * While a pair is linked, moving a joint on one side of that leg pair also sets the matching joint
 * on the other side and sends both.
 */
boolean 		LinkF           = false;
boolean 		LinkM           = false;
boolean 		LinkR           = false;
/**
 * Set by CheckListArea while the mouse is over the list panel, scroll bar included.
 */
boolean 		ListArea        = false;
boolean 		Loaded          = false;
/**
 * Set when a #V angle reply has been stored and cleared on connect and reset; AdjustSRRK does
 * nothing while it is false.
 */
boolean 		LoadedSv        = false;
/**
 * Index of the list line drawn in the top window row, from -4 to LDph-1. At -1 the header fills
 * that row, and lower values leave blank rows above it.
 */
int     		LP0             = -4;       // List Position 0
/**
 * LP0 as it was at the last press: the base from which a thumb drag is measured.
 */
int     		LP0Dwn          = -4;
/**
 * Index of the current line, whose angles the joint boxes show and edit and which sendLine sends.
 */
int     		LPnt            = 0;
/**
 * mousePressed loads 25 ticks; draw counts it down every 20 ms and then repeats the press every 5
 * ticks, so a held button first repeats after about 500 ms and then about every 100 ms.
 */
int     		mDwn            = 0;		// Mouse countdown
int     		mB;							// Mouse button
int     		mColm;						// Mouse column
//-------------------------------------------------------------------------
int mON, mX, mY, mXD, mYD, mXL, mYL;
/**
 * mLine, mColm and mRow are the list line, value column (0 to 7) and text row (0 the title, 1 to 3
 * the value rows) under the mouse, from CheckListArea; mLine is -1 when the mouse is off the
 * lines.
 */
int     		mLine;      				// Mouse line
int 			mouseT0;					// Mouse time of 1st click
int 			mouseT1;					// Mouse time of 2nd click
/**
 * Help_Message decodes the hovered line's Ctrl into mPause (tens) and mType (units).
 */
int 			mPause;
int     		mRow = -1;					// Mouse row
/**
 * Port name or status shown in the status bar by drawCOMMsg.
 */
String  		msgCOM          = "None";
/**
 * One-shot texts: drawHelp shows msgTx if set, else msgRx, else Help$, and clears whichever
 * message it showed.
 */
String  		msgRx           = "";		// Receive message
String  		msgTx           = "";		// Transmit message
int     		mType;                      // Mouse type 0 left 1 right
/**
 * Start times of the current tick and poll periods, compared with millis().
 */
int 			next20ms;
int 			nextTick;
int     		nextUsbms       = 0;
boolean 		PAUSE           = false;
/**
 * Counts down once per drawn frame; while it is above zero drawCOMMsg shows the link lamp, green
 * once pings have been received.
 */
int     		Ping            = 0;        // Ping flasher
boolean 		PingRx          = false;	// Ping received
int     		PingRxCnt       = 0;        // RX timeout countdown
/**
 * Playback is running; the next frame is sent each time the robot sends #P.
 */
boolean 		PLAY            = false;
/**
 * +1 plays toward the end of the list and -1 toward the start; set from the mouse button in
 * Send_PLAY and flipped by a right-click resume.
 */
int     		PLAY_Inc        = 1;        // Play step increment
/**
 * When set, playback wraps round instead of stopping at the end of the list.
 */
boolean 		PLAY_REP;                   // Play repeat
/**
 * Set once usbPortOp has sent the first TV0. value request after connecting or reset.
 */
boolean 		ReqVal          = false;
/**
 * Set by a ## reply; until then each keepalive also sends AQ.
 */
boolean 		RobotType       = false;
String  		Rx$             = "";
/**
 * Number of selected lines, recounted by Ed_CountSel; SelCntNow asks mouseReleased to recount
 * after a selection drag.
 */
int     		SelCnt          = 0;
boolean 		SelCntNow       = false;
/**
 * Anchor for SHIFT range selection: the line last toggled by a click.
 */
int     		SelDwn          = -1;        // -1, no select
/**
 * Selection value, 0 or 1, that a drag or a SHIFT range applies.
 */
int     		SelState        = 0;
/**
 * Live mode: edits, line changes and playback are written to the port only while it is true.
 * Toggle_Send turns it on only while pings arrive.
 */
boolean 		SEND            = false;
/**
 * Id of the control captured by the last press, one of the constants above, kept until
 * mouseReleased resets it.
 */
int     		sliderDwn       = -1;        // -1, no select
/**
 * Whether the list scroll thumb is drawn and usable; setListH enables it only for two or more
 * lines.
 */
boolean 		SliderEn        = false;	// Enable
int     		SliderH         = 0;
/**
 * SliderR0 and SliderR1 bound the scroll track, 580 px tall. SliderY and SliderH are the thumb's
 * top and height, and SliderY0 and SliderY1 the travel of its centre.
 */
int     		SliderR0        = 188;
int     		SliderR1        = 768;
int     		SliderVal       = 0;
int     		SliderY         = 0;
int     		SliderY0        = 0;
int     		SliderY1        = 0;
int     		StepSend        = 50;
//-------------------------------------------------------------------------
int     		TabPnt          = 0;
int     		TB              = 0;        // Text Blue
/**
 * Working copy of the current line's title while the text field is open; it reaches ListText only
 * through TextFieldOK.
 */
String  		TextEdit        = "";
/**
 * Title edit mode: while on, keys go to the field and most mouse handling is blocked.
 */
boolean 		TextField       = false;
boolean 		TextFieldOnce   = false;    // Once initialises field data
/**
 * Start of the current line's title text, found in drawList, where the field's text and cursor are
 * placed.
 */
int     		TextFieldX0;
int     		TextFieldY0;
int     		TG              = 0;        // Text Green
boolean 		Tick            = false;
int     		TickCnt         = 0;
int     		TR              = 0;        // Text Red
/**
 * Bounds of the edit box drawn by drawList, used for the click test and the I-beam pointer.
 */
int     		TxFldX0;
int     		TxFldY0;
int     		TxFldX1;
int     		TxFldY1;
/**
 * Outgoing text not yet written; usbPortWrite appends to it and usbPortOp removes from the front.
 */
String  		usbBuff         = "";		// USB buffer
int     		usbLen          = 0;		// USB message length
/**
 * Set while usbPortWrite is appending, so usbPortOp leaves the buffer alone for that poll.
 */
boolean 		usbLoad         = false;	// USB during Load process ?
String  		usbMsg          = "";		// USB message
int     		UsbNext;
/**
 * draw calls usbPortOp at most once per this many ms, and never faster than its own frame rate.
 */
int     		usbInt          = 10;		// Poll interval
/**
 * Idle polls left before the next keepalive. At about 10 ms per poll, 100 is roughly one second,
 * and the 200 loaded on connect roughly two.
 */
int     		WinAppCnt       = 100;		// Windows app count
/**
 * Largest number of characters usbPortOp writes in one poll.
 */
int     		usbWriteMax     = 32;

/**
 * Maximum list length. The line arrays get one spare slot (ArrayDepth1), so index LDph can hold a
 * temporary line during a swap even when the list is full.
 */
int             	ArrayDepth          = 200;
int             	ArrayDepth1         = ArrayDepth + 1;
/**
 * Copy buffer: 23 ints per copied line (the 22 values a file stores plus En), for up to ArrayDepth
 * lines.
 */
int[]           	CopyBuf             = new int[ArrayDepth * 23];
String[]        	CopyText            = new String[ArrayDepth1];
//-------------------------------------------------------------------------
int[]           	Ctrl                = new int[ArrayDepth1];
/**
 * 1 for an enabled line and 0 for a disabled one; playback skips disabled lines and files mark
 * them with "!".
 */
int[]           	En                  = new int[ArrayDepth1];
String[]        	FileList            = new String[ArrayDepth1];
/**
 * 1 marks the file chosen in the dialog list.
 */
int[]           	FileSel             = new int[ArrayDepth1];
/**
 * Title of each line, shown in blue above its values.
 */
String[]        	ListText            = new String[ArrayDepth1];
/**
 * 1 marks a selected line.
 */
int[]           	Sel                 = new int[ArrayDepth1];
// Robot joint angles for left front leg
int[]           	SFLH                = new int[ArrayDepth1];
/**
 * Each S array holds one servo's angle per list line, named by leg (FL, FR, ML, MR, RL, RR) and
 * joint (H, K, A). ClearArrays fills them with -1, and Ed_ClearLine gives a line its default pose.
 */
int[]           	SFLK                = new int[ArrayDepth1];
int[]           	SFLA                = new int[ArrayDepth1];
//-------------------------------------------------------------------------
// Robot joint angles for right front leg
int[]           	SFRH                = new int[ArrayDepth1];
int[]           	SFRK                = new int[ArrayDepth1];
int[]           	SFRA                = new int[ArrayDepth1];
// Robot joint angles for left middle leg
int[]           	SMLH                = new int[ArrayDepth1];
int[]           	SMLK                = new int[ArrayDepth1];
int[]           	SMLA                = new int[ArrayDepth1];
// Robot joint angles for right middle leg
int[]           	SMRH                = new int[ArrayDepth1];
int[]           	SMRK                = new int[ArrayDepth1];
int[]           	SMRA                = new int[ArrayDepth1];
// Robot joint angles for left rear leg
int[]           	SRLH                = new int[ArrayDepth1];
int[]           	SRLK                = new int[ArrayDepth1];
int[]           	SRLA                = new int[ArrayDepth1];
// Robot joint angles for right rear leg
int[]           	SRRH                = new int[ArrayDepth1];
int[]           	SRRK                = new int[ArrayDepth1];
int[]           	SRRA                = new int[ArrayDepth1];
// Robot Head joint angles, step delay
int[]           	SHP                 = new int[ArrayDepth1];
int[]           	SHT                 = new int[ArrayDepth1];
/**
 * Step count sent with each frame, held between 1 and 999 by the editor.
 */
int[]           	Step                = new int[ArrayDepth1];

// load images
PImage          	imgBckgnd;
PImage          	imgDiag;
PImage          	imgFile;
PImage          	imgTab0;
PImage          	imgTab1;
PImage          	imgTab2;

public void setup() {
  ClearArrays();
  Ed_ClearLine(0);
  mON = 0;
  strokeCap(ROUND);
  textSize(Font);
  frameRate(100);
  surface.setSize(1890,980);				// Width, height
  // Centres the window horizontally, e.g. x = (1920 - 1890) / 2 = 15 on a 1920 px wide display.
  surface.setLocation((displayWidth-1890)/2,10);		// Position to centre of display

  // Load images
  imgFile = loadImage("imgFileDiag.png");	// File dialog background
  // Each page is a full-window image carrying its buttons; every hit box in the mouse code is a
  // pixel position on these images.
  imgBckgnd = loadImage("imgBckgnd.png");   // Background
  imgDiag = loadImage("Dialog0.png");       // Prompt dialog
  imgTab0 = loadImage("imgTab0.png");       // Tab 0
  imgTab1 = loadImage("imgTab1.png");       // Tab 1
  imgTab2 = loadImage("imgTab2.png");       // Tab 2

  // Set initial conditions
  surface.setTitle(AppTitle);
  // Tries a port at start-up. getCOMPort advances comPnt from 0 before using it, so with more than
  // one port it starts at the second.
  getCOMPort();
  println("Ready!");

  Loaded = true;
  // Both timers start from now, so the first poll and the first tick come one period after setup.
  UsbNext = millis();
  next20ms = millis();
}
//---------------------------------------------------------------------- Draw
public void draw() {

  // Repaint order matters: background and tab image first, then the link disks over the tab, then
  // the page content, then the prompt and status text on top.
  if (drawFlag > 0) {	// Check if update required
    background(imgBckgnd);
    drawTab();                      // Draw COM, tabs and method boxes
    drawLinks();
    // The joint fields and lamps are hidden while the file dialog or the text field is open; the
    // text field still needs drawList, which draws its edit box.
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

  // The prompt closes itself DiagTime ms after OpenDiagPrompt opened it, e.g. 2000 ms after a
  // clipboard copy.
  if ( DiagPrompt > 0) {
    if (millis()-DiagMillis >= DiagTime) {
      DiagPrompt = 0;
      drawFlag = 1;   // Update screen
    }
  }

  // Cursor clear
  if (DiagFocus || TextField) {
    // Blink: the cursor flips every 300 ms while an edit field has focus, each flip asking for a
    // repaint.
    if (millis()-cursorClr >= 300) {
      Cursor = !Cursor;
      cursorClr = millis();
      drawFlag = 1;   // Update screen
    }
  } else if (Cursor) {
    // Leaving edit mode turns the cursor off once and repaints.
    Cursor = false;
    drawFlag = 1;   // Update screen
  }

  // Cursor update
  if (cursorWait > 0 && millis() > cursorWait) {
    // Restores the arrow pointer after the deadline set by setCursorWait.
    cursorWait = 0;
    cursor(ARROW);
  }

// Mouse XY coordinates
  if (mON > 0) {
    // The crosshair overlay is drawn after the repaint, on every frame while mON is on.
    drawMouseXY();
  }

// USB poll timer
  if (millis()-nextUsbms >= usbInt) {
    // serialEvent may move nextUsbms ahead, delaying this poll.
    nextUsbms = millis();
  // USB port polling
    if (comFlag > 0 ) {
      // usbPortOp writes pending text or, when idle, counts toward the next keepalive.
      usbPortOp();
    } else {
      // With no port open, anything queued is discarded.
      usbBuff = "";
    }
  }

// CTRL key sensor
  if (keyPressed == true) {
    // Both flags drop as soon as no key is held.
    if (keyCode == CONTROL && keyCTRL == false) {
      // keyCode holds the latest key, so keyCTRL turns on only when CTRL itself was the last key
      // pressed; it then stays on while any key is held, which is how CTRL followed by C reaches
      // keyPressed as a shortcut.
      keyCTRL = true;
    }

// SHIFT key sensor
    if (keyCode == SHIFT && keySHIFT == false) {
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
    // Restarting from millis() means a late frame pushes later ticks back rather than bunching
    // them together.
    next20ms = millis();
  // Auto mouse down
    if (mDwn > 0) {
      // Auto-repeat: 25 ticks (about 500 ms) before the first repeat, then one every 5 ticks
      // (about 100 ms).
      mDwn -= 1;
      if (mDwn < 1) {
        mDwn = 5;                   // Mouse down countdown
        mouseRepeat();
      }
    }

    // 60ms timer
    TickCnt += 1;
    // Tick is set every third 20 ms tick, about 60 ms, and mouseDragged consumes it, so slider
    // moves and their port writes happen at most that often.
    if (TickCnt >= 3) {
      TickCnt = 0;
      Tick = true;
    }
// Ping receive countdown
    if (PingRxCnt > 0 && !PLAY && mDwn < 1){	// Mouse down counter
      // Ping watchdog: it pauses during playback and while a button is held, so a long drag or a
      // slow frame does not drop SEND; at 500 ticks it expires after about 10 s.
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
    // Ping counts frames, not ticks; reaching zero asks for a repaint that turns the lamp off,
    // unless the crosshair overlay is on.
    Ping -= 1;
    if (Ping == 0 && mON == 0) {
      drawFlag = 1;                         // Flash off
    }
  }
}

//------------------------------------------------ mousePressed on file dialog
public void DiagMousePressed() {
    // Hit areas are tested in order: the file list, the filename field, then the action and Cancel
    // buttons; a press elsewhere in the dialog does nothing.
    if (mX >= 1241 && mX <= 1823) {
        if (mY >= 101 && mY <= 856) {
            // The row chosen is the one mouseMoved last found under the mouse.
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
  // Key handling depends on which editor has focus: the list title field, the file dialog name
  // field, or the list itself.
  keyDwn = 1;
  keyVal = key;
  // Character keys, including ESC, Enter, BACKSPACE and DELETE, arrive uncoded; arrows, Home and
  // End arrive as CODED with keyCode set.
  if (key != CODED)   {
    if (DEBUG) {
      println("key not coded " + str(keyCode));
    }

// Escape
    if (key == ESC) {
      // Clearing key stops Processing's default of closing the sketch on ESC. ESC then closes the
      // open editor, or else clears the selection and leaves live mode.
      key = 0;
      if (FileDiag > 0) {
        FileDiagCancel();
        return;
      }
      if (TextField) {
        TextFieldCancel();
        return;
      }
      // With no editor open, ESC clears the selection and leaves live mode, which also stops
      // playback.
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
        // Enter may arrive as '\n' or as RETURN ('\r') depending on the platform, so both are
        // checked.
        TextFieldOK();
      }
      if (key == RETURN) {
        TextFieldOK();
      }
// Backspace
      if (key == BACKSPACE) {
        // Backspace and Delete return at once so their control characters are not inserted as
        // text.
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
          println(parseInt(key));
        }
// Enter/Return
        if (key == '\n') {
          // Enter in the name field runs the dialog's current action, as clicking its button
          // would.
          FileDiagOK();
        }
        if (key == RETURN) {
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
          // DELETE removes the selected lines, or the current line when none is selected, without
          // a prompt; with SHIFT held it clears the whole list.
          Ed_Del_Line();
          return;
        }

// Debug key
        if (DEBUG) {
          println("key: "+str(key)+"  keyCode: "+str(keyCode));
        }
      // Quick key copy
        if (keyCTRL == true) {
          // Shortcuts: CTRL with C, S, V or X copies, saves, pastes or cuts, tested by the Java
          // key codes of those letters.
          if (keyCode == 67) {
            Ed_Copy_Lines();
            return;
          }

      // Quick save to file
          if (keyCode == 83) {
            // CTRL+S writes straight to the loaded file name, skipping the dialog that
            // FileDiagSave would open.
            Filename = FilenameLoaded;
            FileWrite();
            return;
          }

      // Quick key paste
          if (keyCode == 86) {
            // Paste reads mB, the button of the last mouse press, to choose between after and
            // before the current line.
            Ed_Paste_Lines();
            return;
          }

      // Quick key cut
          if (keyCode == 88) {
            Ed_Cut_Lines();
            return;
          }

          // Any other CTRL combination is ignored.
          keyCode = 0;
        }
      }
    }
  } else {                              // CODED
    // Coded keys: in the title field they move the cursor; in the list, UP and DOWN move the
    // current line; in the file dialog they move the name cursor once the field has focus.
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
      if (FileDiag < 1) {
// DOWN key
        if (keyCode == DOWN) {
          // DOWN moves to the next line, scrolling as needed, and sends it in live mode.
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
        if (DiagFocus) {
          if (DEBUG) {
            println(parseInt(keyCode));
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
  // Only key state is cleared here; the CTRL and SHIFT flags are dropped by draw once no key is
  // held.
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
  // Double-click test: mouseT0 takes the previous click's time first, so the gap measured is
  // between consecutive clicks, and 600 ms or less counts as a double-click.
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
      // In the file dialog a double-click on a hovered row runs the current action, such as
      // opening that file; the first click has already put its name in the field.
      if (FileListPnt >= 0) {
        FileDiagOK();
        return;
      }
    }
  }
}

//---------------------------------------------------------- mouseDragged
public void mouseDragged(){
  // Position is stored first because the Adjust methods read mX and mY.
  mX = mouseX;
  mY = mouseY;

// Control sliders
  if (sliderDwn < 0) {
    return;
  }
  // Throttled to one update per Tick, about every 60 ms.
  if (!Tick) {
    return;
  }
  Tick = false;

  // Each id leads to the method that captured it, called with 1 for a drag; the method recomputes
  // the angle from the total offset mX - mXD, so dropped events lose nothing.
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

  // Painting selection across lines while dragging down the select column.
  if (sliderDwn == SEL) {
      Ed_selectSlider();
      return;
  }

// List slider
  if (sliderDwn == SLIDERL) {
      // Dragging the list scroll thumb.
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
    // While a held button is repeating, hover updates are skipped so the target under the press
    // stays the same.
    return;
  }

// Slider active?
  if (sliderDwn >= 0) {
    return;
  }

  // In title edit mode only the pointer shape changes: an I-beam inside the edit box, an arrow
  // elsewhere.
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
    // Without the file dialog, hover updates mLine, mColm and mRow over the list.
    CheckListArea();
  } else {
    // zFLP keeps the old row so a repaint is asked for only when the hovered row changes.
    int zFLP = FileListPnt;
    if (mX >= FileListX && mX <= 1800) {
      if (mY >= 102 && mY <= 856) {
        // Row from y, e.g. mY = 160 gives (160 - 180 + 30) / 26 = 0, the first row, and mY = 190
        // gives 40 / 26 = 1.
        FileListPnt = (mY - FileListY + FileListYI + 4) / FileListYI;

        // Above the first row, i.e. mY below 154, and past the last file the row is cleared to -1.
        if (mY < FileListY-FileListYI) {
          FileListPnt = -1;
        } else if (FileListPnt > FileCnt - 1) {
          FileListPnt = -1;
        }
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

  // Help text is rebuilt on every move; the suffixes flag a robot control hovered while live mode
  // is off, and the attach button hovered in live mode.
  Help_Message();
  if (InAct > 0 && !SEND) {
    Help$ += " - Inactive, not connected";
  }
  if (SEND && InAct == 2) {
    Help$ += " - Left/right click";
  }
  // Repaint only when the help text changed.
  if (!Help$.equals(HelpLast$)) {
    HelpLast$ = Help$;
    drawFlag = 1;
  }
  // The crosshair overlay needs a repaint on every move.
  if (mON > 0) {
    drawFlag = 1;
  }
}
// - MOUSE MOVED


public void mousePressed() {
	// Records position and button, loads the auto-repeat countdown and snapshots LP0 for a thumb
	// drag. mXD and mYD are the press point from which drags measure, and handlers read mB to tell
	// a left from a right click.
	mX=mouseX; mY=mouseY; mB=mouseButton; mDwn=25; mXD = mX; mYD = mY; LP0Dwn = LP0;
	cursor(HAND);
	// The 20 × 20 px top-left corner toggles the crosshair overlay; switching it off consumes the
	// click.
	if ((mX<=20)&&(mY<=20))
	{	if (mON>=1) { mON=0; drawFlag=1; return; } else mON=1;	}
	
	// Modal states take every press: the file dialog first, then the title field.
	if (FileDiag>0) { DiagMousePressed(); return; }
	if (TextField) { TextFieldMousePressed(); return; }

	// Top Buttons
	if ((mY>=13)&&(mY<=89)){
		// Top row: reset, the four preset poses, value request, servo attach, then open, save and
		// save-as; each handler returns, so one press runs one action.
		if ((mX>=454)&&(mX<=522)){ sendRESET(); return; } 
		if ((mX>=533)&&(mX<=601)){ sendGoToCmd(0); return; } 
		if ((mX>=610)&&(mX<=679)){ sendGoToCmd(1); return; } 
		if ((mX>=690)&&(mX<=757)){ sendGoToCmd(2); return; } 
		if ((mX>=766)&&(mX<=834)){ sendGoToCmd(3); return; } 
		if ((mX>=846)&&(mX<=915)){ sendReqVals(); return; } 
		if ((mX>=1003)&&(mX<=1072)){ sendServoDet(); return; } 
		if ((mX>=1641)&&(mX<=1709)){ FileDiagOpen(); return; } 
		if ((mX>=1720)&&(mX<=1790)){ FileDiagSave(); return; } 
		if ((mX>=1799)&&(mX<=1868)){ FileDiagSaveAs(); return; } 
	}
	// Tabs
	if ((mY>=101)&&(mY<=143)){
		// Tab x ranges abut, so each x from 75 to 562 picks exactly one tab.
		if ((mX>=75)&&(mX<=239)) { TabPnt=0; drawFlag=1; return; } 
		if ((mX>239)&&(mX<=401)) { TabPnt=1; drawFlag=1; return; } 
		if ((mX>401)&&(mX<=562)) { TabPnt=2; drawFlag=1; return; } 
	}
	// ALL A & H & K
	if ((TabPnt==0)||(TabPnt==1)){
		// The all-ankles, all-hips and all-knees boxes sit at the same place on the top and front
		// views.
		if ((mX>=1000)&&(mX<=1070)&&(mY>=280)&&(mY<=320)){ AdjustAllA(0); return; } 
		if ((mX>=1000)&&(mX<=1070)&&(mY>=167)&&(mY<=206)){ AdjustAllH(0); return; } 
		if ((mX>=1000)&&(mX<=1070)&&(mY>=224)&&(mY<=265)){ AdjustAllK(0); return; } 
	}
	// Servo Sliders
	if (TabPnt==0){
		// Top view joint boxes: a press calls the Adjust method with 0, which captures the control
		// and its start value for the drag that follows.
		if ((mX>=390)&&(mX<=458)&&(mY>=437)&&(mY<=477)){ AdjustSFRH(0); return; } 
		if ((mX>=560)&&(mX<=628)&&(mY>=330)&&(mY<=370)){ AdjustSMRH(0); return; } 
		if ((mX>=741)&&(mX<=811)&&(mY>=437)&&(mY<=477)){ AdjustSRRH(0); return; } 
		if ((mX>=741)&&(mX<=811)&&(mY>=561)&&(mY<=601)){ AdjustSRLH(0); return; }	
		if ((mX>=560)&&(mX<=628)&&(mY>=668)&&(mY<=707)){ AdjustSMLH(0); return; }	
		if ((mX>=390)&&(mX<=458)&&(mY>=561)&&(mY<=601)){ AdjustSFLH(0); return; }	
		
		if ((mX>=335)&&(mX<=402)&&(mY>=381)&&(mY<=422)){ AdjustSFRK(0); return; } 
		if ((mX>=560)&&(mX<=628)&&(mY>=247)&&(mY<=284)){ AdjustSMRK(0); return; } 
		if ((mX>=797)&&(mX<=866)&&(mY>=381)&&(mY<=422)){ AdjustSRRK(0); return; } 
		if ((mX>=797)&&(mX<=866)&&(mY>=616)&&(mY<=654)){ AdjustSRLK(0); return; }	
		if ((mX>=560)&&(mX<=628)&&(mY>=751)&&(mY<=791)){ AdjustSMLK(0); return; }	
		if ((mX>=335)&&(mX<=402)&&(mY>=616)&&(mY<=654)){ AdjustSFLK(0); return; }	

		if ((mX>=278)&&(mX<=348)&&(mY>=327)&&(mY<=367)){ AdjustSFRA(0); return; } 
		if ((mX>=560)&&(mX<=628)&&(mY>=162)&&(mY<=202)){ AdjustSMRA(0); return; } 
		if ((mX>=851)&&(mX<=922)&&(mY>=327)&&(mY<=367)){ AdjustSRRA(0); return; } 
		if ((mX>=851)&&(mX<=922)&&(mY>=671)&&(mY<=710)){ AdjustSRLA(0); return; }	
		if ((mX>=560)&&(mX<=628)&&(mY>=836)&&(mY<=874)){ AdjustSMLA(0); return; }	
		if ((mX>=278)&&(mX<=348)&&(mY>=671)&&(mY<=710)){ AdjustSFLA(0); return; }	

		// Link buttons flip the pairing of the front, middle or rear legs.
		if ((mX>=293)&&(mX<=340)&&(mY>=497)&&(mY<=540)){ ToggleLinkF(); return; } 
		if ((mX>=574)&&(mX<=622)&&(mY>=497)&&(mY<=540)){ ToggleLinkM(); return; } 
		if ((mX>=863)&&(mX<=909)&&(mY>=497)&&(mY<=540)){ ToggleLinkR(); return; } 
		
		// Copies the current pose as source text to the clipboard.
		if ((mX>=1050)&&(mX<=1116)&&(mY>=803)&&(mY<=878)){ CopyAngles(); return; } 
	}
	else if (TabPnt==1){
		// Front view: the same joints sit in different boxes, and several Adjust methods reverse
		// drag direction on this tab.
		if ((mX>=457)&&(mX<=525)&&(mY>=575)&&(mY<=614)){ AdjustSFRH(0); return; } 
		if ((mX>=374)&&(mX<=537)&&(mY>=452)&&(mY<=492)){ AdjustSMRH(0); return; } 
		if ((mX>=457)&&(mX<=525)&&(mY>=292)&&(mY<=332)){ AdjustSRRH(0); return; } 
		if ((mX>=671)&&(mX<=738)&&(mY>=292)&&(mY<=332)){ AdjustSRLH(0); return; }	
		if ((mX>=756)&&(mX<=826)&&(mY>=452)&&(mY<=492)){ AdjustSMLH(0); return; }	
		if ((mX>=671)&&(mX<=738)&&(mY>=575)&&(mY<=614)){ AdjustSFLH(0); return; }	
		
		if ((mX>=457)&&(mX<=528)&&(mY>=702)&&(mY<=742)){ AdjustSFRK(0); return; } 
		if ((mX>=289)&&(mX<=358)&&(mY>=522)&&(mY<=561)){ AdjustSMRK(0); return; } 
		if ((mX>=372)&&(mX<=442)&&(mY>=352)&&(mY<=391)){ AdjustSRRK(0); return; } 
		if ((mX>=753)&&(mX<=824)&&(mY>=352)&&(mY<=391)){ AdjustSRLK(0); return; }	
		if ((mX>=839)&&(mX<=909)&&(mY>=522)&&(mY<=561)){ AdjustSMLK(0); return; }	
		if ((mX>=671)&&(mX<=741)&&(mY>=702)&&(mY<=742)){ AdjustSFLK(0); return; }	

		if ((mX>=355)&&(mX<=422)&&(mY>=636)&&(mY<=676)){ AdjustSFRA(0); return; } 
		if ((mX>=180)&&(mX<=248)&&(mY>=434)&&(mY<=472)){ AdjustSMRA(0); return; } 
		if ((mX>=371)&&(mX<=443)&&(mY>=199)&&(mY<=239)){ AdjustSRRA(0); return; } 
		if ((mX>=754)&&(mX<=824)&&(mY>=199)&&(mY<=239)){ AdjustSRLA(0); return; }	
		if ((mX>=945)&&(mX<=1013)&&(mY>=434)&&(mY<=472)){ AdjustSMLA(0); return; }	
		if ((mX>=774)&&(mX<=844)&&(mY>=636)&&(mY<=676)){ AdjustSFLA(0); return; }	

		if ((mX>=578)&&(mX<=620)&&(mY>=633)&&(mY<=681)){ ToggleLinkF(); return; } 
		if ((mX>=578)&&(mX<=620)&&(mY>=483)&&(mY<=531)){ ToggleLinkM(); return; } 
		if ((mX>=578)&&(mX<=620)&&(mY>=245)&&(mY<=292)){ ToggleLinkR(); return; } 
		
		if ((mX>=1050)&&(mX<=1116)&&(mY>=803)&&(mY<=878)){ CopyAngles(); return; } 
	}
	else if (TabPnt==2){
		// Head tab: only pan, tilt and the clipboard copy.
		if ((mX>=406)&&(mX<=476)&&(mY>=691)&&(mY<=730)){ AdjustSHP(0); return; } 
		if ((mX>=475)&&(mX<=545)&&(mY>=291)&&(mY<=331)){ AdjustSHT(0); return; } 
		if ((mX>=1050)&&(mX<=1116)&&(mY>=803)&&(mY<=878)){ CopyAngles(); return; } 
	}

	// Editor Buttons
	if ((mX>=1161)&&(mX<=1230)){
		// Editor button column; new line, delete, shift up and shift down also repeat while held,
		// through mouseRepeat.
		if ((mY>=190)&&(mY<=265)) { Ed_New_Line(); return; } 
		if ((mY>=275)&&(mY<=350)) { Ed_Del_Line(); return; } 
		if ((mY>=361)&&(mY<=437)) { Ed_Enable_Line(); return; } 
		if ((mY>=446)&&(mY<=520)) { Ed_Cut_Lines(); return; } 
		if ((mY>=531)&&(mY<=605)) { Ed_Copy_Lines(); return; } 
		if ((mY>=617)&&(mY<=691)) { Ed_Paste_Lines(); return; } 
		if ((mY>=703)&&(mY<=773)) { Ed_Shift_Line_Up(); return; } 
		if ((mY>=788)&&(mY<=858)) { Ed_Shift_Line_Dwn(); return; } 
	}
	// In the list panel x picks the part: the select column up to 1277, the lines up to 1824, then
	// the scroll bar, split by y into arrow, go-to-top, track, go-to-end and arrow.
	if (ListArea)
		{ if (mX<=1277) { Ed_selectLine(); return; } 
			else if (mX<=1824) { Ed_setLine(); return; } 
			else if (mX>1824) { 
					// The top arrow lowers LP0 to show earlier lines; the bottom arrow raises it.
					if ((mY>=101)&&(mY<=142)) { Ed_Scroll_List_Dwn(); return; } 
					if ((mY>142)&&(mY<=188)) { Ed_GoTo_List_Top(); return; } 
					if ((mY>188)&&(mY<=768)) { Ed_AdjSliderL(); return; } 
					if ((mY>768)&&(mY<=814)) { Ed_GoTo_List_End(); return; } 
					if ((mY>814)&&(mY<=854)) { Ed_Scroll_List_Up(); return; } 
			}
		}
	// Send Buttons
	if ((mY>=864)&&(mY<=939)){
		// Play controls; PLAY, PAUSE and STEP read mB to tell a left from a right click.
		if ((mX>=1266)&&(mX<=1335)){ Send_PLAY(); return; } 
		if ((mX>=1345)&&(mX<=1412)){ Send_PAUSE(); return; } 
		if ((mX>=1421)&&(mX<=1489)){ Send_STOP(); return; } 
		if ((mX>=1500)&&(mX<=1568)){ Send_STEP(); return; } 
		if ((mX>=1576)&&(mX<=1645)){ Toggle_REPEAT(); return; } 
		if ((mX>=1655)&&(mX<=1723)){ Copy_List(); return; } 
		if ((mX>=1733)&&(mX<=1800)){ Toggle_Send(); return; } 
	}
	if ((mX>165)&&(mX<293)&&(mY>911)&&(mY<948)){ 
		// Port status: a left-click moves to the next port in the list, a right-click closes the
		// current one.
		if (mouseButton==LEFT) { getCOMPort(); Help_Message(); }
		else if (mouseButton==RIGHT) { closeCOMPort(); Help_Message(); }
		drawFlag=1; return; }
	// The bottom-right text toggles debug output both here and on the robot.
	if ((mX>1722)&&(mX<1875)&&(mY>953)&&(mY<974))
		{ Toggle_DEBUG(); return; }
					
}

public void mouseReleased() {
	// Release ends auto-repeat and any drag capture.
	mX = mouseX; mY = mouseY; cursor(ARROW); mDwn=0; sliderDwn=-1;
	// The selection count waits for release, so a painting drag is counted once.
	if (SelCntNow) { Ed_CountSel(); SelCntNow=false; }
}

/**
 * Runs about every 100 ms while a button stays down and replays only the actions listed here.
 */
public void mouseRepeat() {
	// Captured drags are left to mouseDragged.
	if (sliderDwn>=0) return;
	if (TextField) return;
	// Editor Buttons
	if ((mX>=1161)&&(mX<=1230)){
		if ((mY>=190)&&(mY<=265)) { Ed_New_Line(); return; } 
		// Repeated delete stops at one line, so holding the button cannot empty the list.
		if ((mY>=275)&&(mY<=350)&&(LDph>1)) { Ed_Del_Line(); return; } 
		if ((mY>=703)&&(mY<=773)) { Ed_Shift_Line_Up(); return; } 
		if ((mY>=788)&&(mY<=858)) { Ed_Shift_Line_Dwn(); return; } 
	}
	if (ListArea)
		{
		// Repeating Ed_setLine on the current line keeps stepping the steps, move or pause value
		// under the mouse.
		if (mX<=1824) { Ed_setLine(); return; } 
		else if (mX>1824) { 
				if ((mY>101)&&(mY<=142)) { Ed_Scroll_List_Dwn(); return; } 
				if ((mY>814)&&(mY<=854)) { Ed_Scroll_List_Up(); return; } 
		}
	}
}

public void mouseWheel(MouseEvent event) {
	// Line changes are frozen during playback.
	if (PLAY) return;
	if (TextField) return;
	// A positive count moves the current line down and a negative one moves it up; turns outside
	// the list panel are ignored.
	float e = event.getCount();
	if (DEBUG) println(e);
	if (ListArea)
	{
		if (e>0) incLPnt(); else decLPnt();
	}
}

public void serialEvent(Serial usbPort)
{
	// Pushes the next usbPortOp poll back: draw waits usbInt after nextUsbms, so the next write
	// comes about 20 ms after this input at the earliest.
	nextUsbms = millis() + 10; 
	// readString returns whatever has arrived, which can be part of a line, so pieces collect in
	// data until a line feed is seen.
	Rx$ = usbPort.readString();				// read it and store it in Rx$  
	data = data + Rx$ ;						// add it to buffer
	int RxLF = data.indexOf(LF);			// look for LF
	if (RxLF>=0)							// EoL?
	{
		// Once a line feed is present, the whole buffer is handled as one message; trim strips the
		// CR/LF and surrounding spaces.
		data = trim(data);					// trim it up & down
		if (data.length()==0) return;
		// A lone "#" is the robot's ping: it lights the lamp for 10 frames, marks the link alive
		// and restarts the roughly 10 s watchdog.
		if ((data.length()==1) && (data.equals("#"))) 
			{ Ping=10; PingRx=true; PingRxCnt=PingRxCntMax; if (DEBUG) println("Rx> #"); }
		else if (data.indexOf("#P")==0) // received play-next command
		{
			// "#P" asks for the next frame and is acted on only while PLAY is on.
			if (DEBUG) println("Rx> #P");
			if (PLAY) { PLAY_Next(); drawFlag = 1; }
			if (DEBUG) println("PLAY_Next()"); 
		}
		else if (data.indexOf("#V")==0) 				// received servo angle values
		{
			// The raw reply is kept for the help line before the prefix is removed.
			msgRx = data; 
			data = data.substring(2);		// remove "#V"
			// 20 values of 3 digits each; a reply of any other length leaves the line unchanged
			// and shows an error instead.
			if (data.length()==60)		// is it right length? 20 vals * 3 digits each = 60 chars
			{
				// Reply order is FL, FR, ML, MR, RL, RR, each as hip, knee, ankle, then head pan
				// and tilt, which differs from the order of files and sendLine; e.g. a reply
				// starting "#V090000180" sets SFLH 90, SFLK 0 and SFLA 180 on the current line.
				SFLH[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SFLK[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SFLA[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SFRH[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SFRK[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SFRA[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SMLH[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SMLK[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SMLA[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SMRH[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SMRK[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SMRA[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SRLH[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SRLK[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SRLA[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SRRH[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SRRK[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SRRA[LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SHP [LPnt]=parseInt(data.substring(0,3)); data = data.substring(3);
				SHT [LPnt]=parseInt(data.substring(0,3)); 
				// The reply carries no step or control value, so the line takes those of the last
				// frame sent.
				Step[LPnt]=StepSend;
				Ctrl[LPnt]=CtrlSend;
				// A stored reply unlocks AdjustSRRK.
				LoadedSv = true;
				if (DEBUG) println("Rx> #V[data]");
			}
			else 						// it's not so display error message 
			{
				msgRx = "Error! - incorrect data length";
				if (DEBUG) println("Rx> " + data);
			}
			if (DEBUG) println(msgRx);
			drawFlag = 1;
		}
		else if (data.indexOf("##")==0) {
			// "##" reports the robot type; once received, keepalives stop sending the AQ. query.
			msgRx = "Robot type: " + data.substring(2);
			RobotType = true;
			if (DEBUG) println("Rx> " + msgRx);
			drawFlag = 1;
		}
		else 
		if (data.equals("T[].")) { if (DEBUG) println("Rx> " + data); }
		else 
		{
			if (DEBUG) println("Error!");
			if (DEBUG) println("data: " + data);
			if (DEBUG) println("Length:"+data.length());
		}
		// The buffer is emptied after every message, recognised or not.
		data = "";
	}
}

// == TextField ======================================================

// mousePressed for text field
public void TextFieldMousePressed()
	{ if ((mX>=TxFldX0)&&(mY>=TxFldY0)&&(mX<=TxFldX1)&&(mY<=TxFldY1))
		{ TextFieldFocus(); return; } }

//-------------------------------------------------------------------------
public void drawCOMMsg(){
	// The port label turns red when no port is open; TR is reset straight after because all text
	// drawing shares the TR, TG, TB colour.
	if(comFlag<1){
		TR=255;						// Button text color red
	}
	drawTxtCtrField(msgCOM, 215,926);
	TR=0;						// Button text color red

	// The link lamp is drawn only while Ping counts down, so it flashes after each ping or
	// keepalive.
	if(Ping>0){
		if(PingRx==false){
			fill(255,0,0);
		} else {
			fill(0,255,0);
		}
		noStroke();
		rect(274, 914, 13, 34);	// PingRx LED
	}
}


//-------------------------------------------------------------------------
public void drawDiagMsg(){
// The prompt box sits at x 1316, y 360, over the list panel.
int     zX0=1241+75,zY0=360;

	image(imgDiag, zX0, zY0);
	noStroke();
	fill(255,255,255);
	// The dialog image has all three buttons; a white rectangle hides each one whose bit in
	// DiagPrompt is clear, so type 1 shows none.
	if(((DiagPrompt & 2)==0)){					// Right Button of Message Text Field (right)
		rect(zX0+284, zY0+194, 126, 54);		// Right Button hide non-colored button
	}
	if(((DiagPrompt & 4)==0)){					// Centre Button of Message Text Field (middle)
		rect(zX0+151, zY0+194, 126, 54);		// Centre Button hide non-colored button
	}
	if(((DiagPrompt & 8)==0)){					// Left Button of Message Text Field
		rect(zX0+18, zY0+194, 126, 54);		// Left Button hide non-colored button
	}

	fill(0,0,0);													// Button text
	textAlign(CENTER);
	if((DiagPrompt&2)>0){
   		text(DiagTxtRht, zX0+347, zY0+229);				// Right Button label
   	}
	if((DiagPrompt&4)>0){
   		text(DiagTxtMid, zX0+215, zY0+229);				// Centre Button label
   	}
	if((DiagPrompt&8)>0){
   		text(DiagTxtLft, zX0+78, zY0+229);				// Left Button label
   	}
	// A non-empty DiagWarning is drawn in red above the message, as the prompt's title.
	if(DiagWarning.length()>0){
		fill(255,0,0);
		text(DiagWarning, zX0+215,zY0+90);
		fill(0,0,0);
	}
	text(DiagTxtMsg, zX0+215,zY0+130);
	textAlign(LEFT);
}  


//-------------------------------------------------------------------------
public void drawFields(){
	// Shows the current line's angles at the positions of the tab's boxes; the hit boxes in
	// mousePressed must stay aligned with these points.
	if(TabPnt==0){	// Tab Legs 

		drawTxtCtrField(str(SFRH[LPnt]),  422, 453);	// Text Front Right Hip
		drawTxtCtrField(str(SMRH[LPnt]),  592, 346);	// Text Mid   Right Hip
		drawTxtCtrField(str(SRRH[LPnt]),  772, 453);	// Text Rear  Right Hip
		drawTxtCtrField(str(SRLH[LPnt]),  772, 577);	// Text Rear  Left  Hip
		drawTxtCtrField(str(SMLH[LPnt]),  592, 684);	// Text Mid   Left  Hip
		drawTxtCtrField(str(SFLH[LPnt]),  422, 577);	// Text Front Left  Hip

		drawTxtCtrField(str(SFRK[LPnt]),  365, 396);	// Text Front Right Knee
		drawTxtCtrField(str(SMRK[LPnt]),  592, 260);	// Text Mid   Right Knee
		drawTxtCtrField(str(SRRK[LPnt]),  826, 396);	// Text Rear  Right Knee
		drawTxtCtrField(str(SRLK[LPnt]),  826, 630);	// Text Rear  Left  Knee
		drawTxtCtrField(str(SMLK[LPnt]),  592, 767);	// Text Mid   Left  Knee
		drawTxtCtrField(str(SFLK[LPnt]),  365, 630);	// Text Front Left  Knee

		drawTxtCtrField(str(SFRA[LPnt]),  309, 342);	// Text Front Right Angle
		drawTxtCtrField(str(SMRA[LPnt]),  592, 176);	// Text Mid   Right Angle
		drawTxtCtrField(str(SRRA[LPnt]),  878, 342);	// Text Rear  Right Angle
		drawTxtCtrField(str(SRLA[LPnt]),  878, 684);	// Text Rear  Left  Angle
		drawTxtCtrField(str(SMLA[LPnt]),  592, 850);	// Text Mid   Left  Angle
		drawTxtCtrField(str(SFLA[LPnt]),  309, 684);	// Text Front Left  Angle
	}

	else if(TabPnt==1){	// Tab Fwd Kinematics

		drawTxtCtrField(str(SFRH[LPnt]),  493, 590);	// Text Front Right Hip
		drawTxtCtrField(str(SMRH[LPnt]),  407, 468);	// Text Mid   Right Hip
		drawTxtCtrField(str(SRRH[LPnt]),  493, 307);	// Text Rear  Right Hip
		drawTxtCtrField(str(SRLH[LPnt]),  705, 307);	// Text Rear  Left  Hip
		drawTxtCtrField(str(SMLH[LPnt]),  791, 468);	// Text Mid   Left  Hip
		drawTxtCtrField(str(SFLH[LPnt]),  705, 590);	// Text Front Left  Hip

		drawTxtCtrField(str(SFRK[LPnt]),  494, 718);	// Text Front Right Knee
		drawTxtCtrField(str(SMRK[LPnt]),  325, 537);	// Text Mid   Right Knee
		drawTxtCtrField(str(SRRK[LPnt]),  407, 367);	// Text Rear  Right Knee
		drawTxtCtrField(str(SRLK[LPnt]),  789, 367);	// Text Rear  Left  Knee
		drawTxtCtrField(str(SMLK[LPnt]),  873, 537);	// Text Mid   Left  Knee
		drawTxtCtrField(str(SFLK[LPnt]),  706, 718);	// Text Front Left  Knee

		drawTxtCtrField(str(SFRA[LPnt]),  388, 651);	// Text Front Right Angle
		drawTxtCtrField(str(SMRA[LPnt]),  212, 448);	// Text Mid   Right Angle
		drawTxtCtrField(str(SRRA[LPnt]),  406, 215);	// Text Rear  Right Angle
		drawTxtCtrField(str(SRLA[LPnt]),  788, 215);	// Text Rear  Left  Angle
		drawTxtCtrField(str(SMLA[LPnt]),  976, 448);	// Text Mid   Left  Angle
		drawTxtCtrField(str(SFLA[LPnt]),  808, 651);	// Text Front Left  Angle
	}

	else if(TabPnt==2){	// Tab Head

		drawTxtCtrField(str(SHP[LPnt]), 440, 707);	// Head Pan  Angle
		drawTxtCtrField(str(SHT[LPnt]), 509, 306);	// Head Tilt Angle
	}
}


//-------------------------------------------------------------------------
public void drawFileDiag(){
int		zLP			=0;
int		zY			=0;
int		zL			=0;

	image(imgFile, 1241, 102);
	// The header counts every entry of the folder, directories included.
	drawTxt(	"Folder: App"+Folder+"/..    has "	+str(FileCnt)+" files", 1252,118);
	drawTxtCtrField(DiagButton, 1744,878);		// OK or Save Button
	drawTxtCtrField("Cancel", 1744,919);		// Cancel Button

	// Rows start at FileLP0, with baselines from y 170 and 26 px apart.
	zLP=FileLP0;
	zY=FileListY-10;
	stroke(0,0,0);
	if(FileCnt>0){								//  > 0 file or file selected
		// At most 27 rows are drawn.
		for (zL=0; zL<27; zL++){				//  27 matches height of File List Box
			if(zLP<FileCnt){
				// The chosen file gets a grey band, cyan when it is also hovered; a hovered file
				// that is not chosen gets a lighter cyan band.
				if(FileSel[zLP]>0){				// File selected row
					noStroke();
					if(FileListPnt==zLP){
						fill(100,255,255);
					} else {
						fill(220,220,220);
					}
            		rect(FileListX-10, zY-FileListYI+7, 500, FileListYI);		// file list box
            		fill(0,0,255);
				} else if(FileListPnt==zLP){
					noStroke();
					fill(200,255,255);
            		rect(FileListX-10, zY-FileListYI+7, 500, FileListYI);		// file list box
            		fill(0,0,255);			
				}
			text(FileList[zLP],FileListX,zY);
			}
			zLP++;
			zY+=FileListYI;
		}
	}

	// Name field text starts at x 1270, the initial CurXL from which the dialog cursor is
	// measured.
	text(FileDiagName, 1270,892);				// New filename
	if(Cursor){
		noFill();
		stroke(255,0,0);
		strokeWeight(3);
		line(CurX,CurY0, CurX,CurY1);			// Text Edit Cursor 
	}

	if(FileListPnt>=0){
		textAlign(LEFT); 					// Selected File List
		// Hovered row index, counted from 0.
		text("Line: "+str(FileListPnt),1276, 970);
	}
}


//-------------------------------------------------------------------------
public void drawHelp(){

	// Help line text is blue.
	TR=0;
	TG=0;
	TB=255;
	// msgTx wins over msgRx, which wins over Help$; a one-shot message is cleared after one
	// repaint, so it shows until the next repaint.
	if(msgTx.length()>0){
		drawTxtField(msgTx, 315,926);			// Help Line message
		msgTx="";
	} else if(msgRx.length()>0){
		drawTxtField(msgRx, 315,926);			// Help Line message
		msgRx="";
	} else {
		drawTxtCtrField(Help$, 770,926);		// Help Line message
	}
}


//-------------------------------------------------------------------------
public void drawLamps(){

	// A green mark by the copy button while the copy buffer holds lines.
	if(CopyCnt>0){		// Copy Frame Flash Green image markers
		stroke(0,255,0);
		strokeWeight(7);
		line(1180,597, 1210,597);		// From Frame Cpy Left Green Flash
	}

	if(PAUSE){					// Play pause motion gesture feature enabled
		noStroke();
		fill(0,255,0);
		rect(1359,922, 37,8);				// Pause   LED position
	}

	if(PLAY){					// Play gesture feature enabled
		// The PLAY lamp is red while playing and yellow while paused.
		if(PAUSE==false){
			fill(255,0,0);
			} else {
			fill(180,180,0);				// Yellow
		}
		noStroke();
		rect(1282,922, 37,8);				// Play    LED position

	}

	if(PLAY_REP){							// Play repeat feature enabled
		noStroke();
		fill(0x28,0x60,0xFF);				// Blue
		rect(1593,922, 37,8);				// Repeat  LED position
	}

	if(SEND){							// Send gesture to execute
		noStroke();
		fill(255,0,0);
		rect(1748,912, 38,13);			// Send    LED position
	}
}


//-------------------------------------------------------------------------
public void drawLinks(){
	// Silver disks cover the link icon of each unlinked leg pair, so a visible icon means the pair
	// is linked.
	fill(0xD9,0xD9,0xD9);						// Silver
	noStroke();
	
	if(TabPnt==0){	// Tab Legs

		if(LinkF==false){
			circle(317, 519, 36);		// Front Link helix
		}

		if(LinkM==false){	
			circle(596, 519, 36);		// Mid   Link helix
		}

		if(LinkR==false){	
			circle(888, 519, 36);		// Rear  Link helix
		}
	} else if(TabPnt==1){	// Tab Fwd Kinematics

		if(LinkF==false){
			circle(600,658, 36);		// Front Links
		}

		if(LinkM==false){	
			circle(600,505, 38);		// Mid   Link
		}

		if(LinkR==false){	
			circle(600,268, 36);		// Rear  Link
		}
	}
}


//-------------------------------------------------------------------------
public void drawList(){
int     zL=0;
// zY is the top of the current line's box: each line takes 75 px, so with LP0 = -1 and LPnt = 2
// the box is at 103 + 3 × 75 = 328.
int 	zTX=0,zX0=1279,zX,zY=103+(LPnt-LP0)*75;
String	zMovTyp="Move";
int 	zXP=0,zXI=70,zYP=0,zYI=18,zLP=0,zW=0,zLL=0,zMove;

	boxX=zX0;						// Text Line text start X
	boxY=zY;						// Selectable Box Y
	zTX=boxX+4;						// Text field text start X

	noStroke();
	fill(0,0,0);					// Set Text color

	// List text uses the smaller font and right alignment for the number columns; both are reset
	// before the method returns.
	textSize(FontTextField);					// Text Font Space Saver aligned right
    textAlign(RIGHT);
   	zX=1320;						// Text Rightmost column start
   	zY=120;
   	zXP=zX;
   	zXI=70;							// Text Inter-cell pixel gap
   	zYP=zY+0;						// Start of column text lines
   	zYI=18;							// Text Inter-line pixel gap

   	// Ten window rows show lines LP0 to LP0+9, and every row advances zYP by 75 px, whether it
   	// holds the header, a line or nothing.
   	for(zL=0; zL<=9; zL++){			// Train List of steps
		zLP=zL+LP0;					// List line index shown in this window row

   		zLL=LDph-1;					// Train List final line index

		// Index -1 is the header row: the file name, then the column names.
		if (zLP==-1){
			fill(0,0,255);			// ListText column headers
			textAlign(LEFT);
			text("Filename: "+FilenameLoaded, 1292,zYP);
			zYP=zYP+zYI+zYI+zYI;
   			text("FR        MR        RR         RL        ML        FL      Head      Ctrl", 1292,zYP);
			fill(0,0,0);
			textAlign(RIGHT);
			zYP=zYP+zYI+3;
		} else if ((zLP>=0)&&(zLP<=zLL)){
			// Selected lines get a yellow band behind all four text rows.
			if(Sel[zLP]>0){			// Frame selected row
				fill(0xFA,0xFA,0);	// Bright Yellow
				rect(boxX-35, zYP-15, 578, 73);
				fill(0,0,0);
			}

			// Disabled lines use lighter colours for their title and values.
			if(En[zLP]==1){				// Frame enabled row
 				fill(0,0,255);			// Blue
			} else {					// Frame disabled row
 				fill(0,150,230);		// Blue
 			}

			// Remembered so the title field and its cursor line up with the title text.
			if(zLP==LPnt){				// Currently Selected frame
				TextFieldX0=zTX;		// ListText Text Start X
				TextFieldY0=zYP;		// ListText Text Start Y
			}

			textAlign(LEFT);
   			text(ListText[zLP],zTX, zYP);			// Frame Number Line Text
			zXP=zX;					// Text Field column X position
			zYP=zYP+zYI;			// Text row index Y position

			if(En[zLP]==1){				// ListText column text cell data
 				fill(0,0,0);
 			} else {
 				fill(0,180,200);
 			}

			textAlign(RIGHT);		// Contents List pixel lines

   			// Line layout: title row, then hips with head pan and steps, knees with head tilt and
   			// move type, ankles with the pause; columns are 70 px apart and right-aligned, in the
   			// order FR, MR, RR, RL, ML, FL.
   			text(str(SFRH[zLP]),zXP, zYP);		// Front Right Hip
			zXP=zXP+zXI;
   			text(str(SMRH[zLP]),zXP, zYP);		// Mid   Right Hip
			zXP=zXP+zXI;
   			text(str(SRRH[zLP]),zXP, zYP);		// Rear  Right Hip
			zXP=zXP+zXI;
   			text(str(SRLH[zLP]),zXP, zYP);		// Rear  Left  Hip
			zXP=zXP+zXI;
   			text(str(SMLH[zLP]),zXP, zYP);		// Mid   Left  Hip
			zXP=zXP+zXI;
   			text(str(SFLH[zLP]),zXP, zYP);		// Front Left  Hip
			zXP=zXP+zXI;
   			text(str(SHP[zLP]),zXP, zYP);		// Head Pan
			zXP=zXP+zXI;
   			text(str(Step[zLP]),zXP, zYP);		// Delay between movement steps

			zXP=zX;
			zYP=zYP+zYI;
   			text(str(SFRK[zLP]),zXP, zYP);		// Front Right Knee
			zXP=zXP+zXI;
   			text(str(SMRK[zLP]),zXP, zYP);		// Mid   Right Knee
			zXP=zXP+zXI;
   			text(str(SRRK[zLP]),zXP, zYP);		// Rear  Right Knee
			zXP=zXP+zXI;
   			text(str(SRLK[zLP]),zXP, zYP);		// Rear  Left  Knee
			zXP=zXP+zXI;
   			text(str(SMLK[zLP]),zXP, zYP);		// Mid   Left  Knee
			zXP=zXP+zXI;
   			text(str(SFLK[zLP]),zXP, zYP);		// Front Left  Knee
			zXP=zXP+zXI;
   			text(str(SHT[zLP]),zXP, zYP);		// Head Tilt
			zXP=zXP+zXI;
			// Ctrl split: e.g. 31 gives zW = 3 and zMove = 1, shown as "Move" and, one row down,
			// 3.
			zW=Ctrl[zLP]/10;
			zMove=Ctrl[zLP]-zW*10;
			if(zMove==0){zMovTyp="GoTo";}
			else if(zMove==1){zMovTyp="Move";}
			else if(zMove==2){zMovTyp="ToRest";}
   			text(zMovTyp,zXP, zYP);	// Move type from the Ctrl units digit

			zXP=zX;
			zYP=zYP+zYI;
   			text(str(SFRA[zLP]),zXP, zYP);		// Front Right Angle
			zXP=zXP+zXI;
   			text(str(SMRA[zLP]),zXP, zYP);		// Mid   Right Angle
			zXP=zXP+zXI;
   			text(str(SRRA[zLP]),zXP, zYP);		// Rear  Right Angle
			zXP=zXP+zXI;
   			text(str(SRLA[zLP]),zXP, zYP);		// Rear  Left  Angle
			zXP=zXP+zXI;
   			text(str(SMLA[zLP]),zXP, zYP);		// Mid   Left  Angle
			zXP=zXP+zXI;
   			text(str(SFLA[zLP]),zXP, zYP);		// Front Left  Angle
			zXP=zXP+zXI+zXI;
   			// The pause goes two columns across, under the move type.
   			text(str(zW),zXP, zYP);				// Ctrl value above the units digit
			zXP=zX;
			// 18 + 18 + 18 + 21 = 75 px per line, matching the header and blank rows.
			zYP=zYP+zYI+3;						// Space between frame lines
		} else {
			// Blank rows past the end still advance 75 px so later rows keep their places.
			zYP=zYP+zYI+zYI+zYI+zYI+3;			// Skip line indicates end of data
		}
   	}

	// The red box marks the current line only while it lies in the window.
	if((LPnt>=LP0)&&(LPnt<=(LP0+9))){			// List Pointer in range
		noFill();							// Outline the current frame box
		stroke(255,0,0);
		strokeWeight(3);
   		rect(boxX,boxY, 542, 76);
	}

	// In title edit mode the edit box is drawn over the title, and the method returns before the
	// scroll thumb and status text.
	if(TextField){							// List Text Edit Field Box text edit
		fill(255,255,255);
		stroke(0,0,0);
		strokeWeight(1);

		TxFldX0=boxX-1;						// Text Field top Left
		TxFldY0=boxY-2;
		rect(TxFldX0,TxFldY0, 472, 23);		// Text Field Box bounds
		TxFldX1=TxFldX0+472;				// Text Field Box bottom Right
		TxFldY1=TxFldY0+23;

		fill(0,0,255);
		textAlign(LEFT);
   		text(TextEdit,TextFieldX0, TextFieldY0);
		// TextFieldOnce puts the cursor at the text start on the first repaint after Ed_AdjText,
		// when the text position is first known.
		if(TextFieldOnce){					// Initialise text edit cursor
			CurX=TextFieldX0;				// X position to text start
			CurXL=CurX;						// Text Cursor X pixel last
			TextFieldOnce=false;
		}
		if(Cursor){							// Text field cursor is enabled
			noFill();
			stroke(255, 0, 0);
			strokeWeight(2);

			CurY0=TxFldY0+2;
			CurY1=TxFldY1-2;
			line(CurX,CurY0, CurX,CurY1);	// Text Edit Cursor 
		}
			textSize(Font);					// Text Font Space Saver
		return;
	}

	if(SliderEn){
		stroke(0,0,0);
		strokeWeight(2);
		fill(250,250,250);
		rect(1826,SliderY, 37,SliderH);		// Slider bar
	}

	fill(0,0,0);
	noStroke();
    textAlign(LEFT); 							// List Line index number
  	// Line number shown from 1.
  	text("Line: "+str(LPnt+1)+" of "+ str(LDph), 1276, 970);

	String zmRow="";
	if((mRow>=0)&&(mRow<=3)){		// GUI text column pointer
		zmRow="  mR: "+str(mRow);
	}

	if(mLine>=0){						// Selected Frame Index
  		text("mL: "+str(mLine)+"  mC: "+ str(mColm) + zmRow, 1430, 970);
	}
			textSize(Font);				// Text Font Space Saver
}


//-------------------------------------------------------------------------
public void drawMouseXY(){

	// Draws only when the mouse has moved since the last overlay.
	if((mX != mXL)||(mY != mYL)){			// Update mouse position display
	    stroke(255,0,0, 128);
    	strokeWeight(1);
		line(0,mY, 1889,mY);			// X cross hair
		line(mX,0, mX,979);				// Y cross hair
		// The label flips side past the screen middle so it stays on screen, e.g. mX = 1000 puts
		// it at 938.
		int zX=(mX>945)?(mX-62):(mX+8);	// Flip offset at screen mid points
		int zY=(mY>490)?(mY-38):(mY+8);	// Flip offset at screen mid points

		stroke(0, 0, 0);
		fill(255,255,255);			// Last known Mouse X/Y position
	    rect(zX,zY, 56, 30);
		fill(0,0,0);
	    textSize(13);
	    text("X="+mX, zX+4,zY+13);		// Mouse X position
	    text("Y="+mY, zX+4,zY+27);		// Mouse Y position
		textSize(Font);					// Text Font

		mXL=mX;
		mYL=mY;
	}
}


//-------------------------------------------------------------------------
public void drawTab(){

	// TabPnt picks the view: 0 top, 1 front, 2 head; the same value selects the hit boxes in
	// mousePressed and the field positions in drawFields.
	if(TabPnt==0){	// Tab Legs
		image(imgTab0, 57, 93);			// image with mouse clickable button areas
	}
	else if(TabPnt==1){	// Tab Fwd Kinematics
		image(imgTab1, 57, 93);			// image with mouse clickable button areas
	}
	else if(TabPnt==2){	// Tab Head
		image(imgTab2, 57, 93);			// image with mouse clickable button areas
	}
}


//-------------------------------------------------------------------------
public void drawTxt(String zM, int zX, int zY){

	// Colour comes from TR, TG, TB; y is the top edge and the baseline sits 12 px below it.
	fill(TR,TG,TB);
	text(zM,zX+4,zY+12);
}


//-------------------------------------------------------------------------
public void drawTxtCtrField(String zM, int zX, int zY){

	// Centres the text on zX by moving left half its width at the current text size, e.g. a 60 px
	// wide label at 215 starts at 185.
	zX=zX-(int)(textWidth(zM)/2);
	textAlign(LEFT);

	stroke(BR,BG,BB);
	fill(BR,BG,BB);
	fill(TR,TG,TB);
	text(zM,zX,zY+12);
}

public void drawTxtField(String zM, int zX, int zY) {

	// Erase
	stroke(242, 242, 242);
	fill(242, 242, 242);
	// Paints a panel-grey box 8 px wider than the text, then the text 4 px in from its left edge.
	rect(zX, zY, 8 + textWidth(zM), 14);

	// Text
	fill(TR,TG,TB);
	text(zM, zX + 4, zY + 12);
}

public void AdjustAllA(int zM){
String zVal;
int zNew;
	// zM 0 is the press: capture the control and take the front right ankle as the base for the
	// whole drag.
	if (zM == 0){
		sliderDwn = AlA;
		SliderVal = SFRA[LPnt];
	}else{
		// 4 px of horizontal drag per degree from the press point, e.g. base 90 and mX 40 px right
		// of mXD gives 100; integer division truncates toward zero, so moves of up to 3 px either
		// way change nothing.
		zNew = ((mX - mXD)/4) + SliderVal;
		zNew = constrain(zNew, 0, 180);
		// Only a changed value is stored and sent, so drag events at the same spot add no traffic.
		if (zNew != SFRA[LPnt]){
			SFRA[LPnt] = zNew;
			SMRA[LPnt] = zNew;
			SRRA[LPnt] = zNew;
			SFLA[LPnt] = zNew;
			SMLA[LPnt] = zNew;
			SRLA[LPnt] = zNew;
			zVal = get3digit(zNew);
			// One command for all six ankles: "A[", six 3-digit values, "].", e.g. 100 gives
			// "A[100100100100100100].".
			msgTx = "A["+zVal+zVal+zVal+zVal+zVal+zVal+"].";
			// msgTx is set even when not sending, so the help line shows the command either way.
			if (SEND) usbPortWrite(msgTx);
			
			drawFlag = 1; 
		}
	}
}

public void AdjustAllH(int zM){
int zNew;
String zVal;
String zRha;
String zLha;
	if (zM == 0)						// 0 mouse down, otherwise drag
	{  
		sliderDwn = AlH;
		SliderVal = SFRH[LPnt];
	}
	else 
	{
		// Same 4 px per degree mapping, held between 44 and 136.
		zNew = ((mX - mXD)/4 + SliderVal);
		zNew = constrain(zNew,44,136);
		if (zNew != SFRH[LPnt])
		{
			// SHIFT gives all six hips the same angle.
			if (keySHIFT)				// All legs elevation
			{
			  SFRH[LPnt] = zNew;			// Front
			  SMRH[LPnt] = zNew;			// Mid
			  SRRH[LPnt] = zNew;			// Rear
			  SFLH[LPnt] = zNew;
			  SMLH[LPnt] = zNew;
			  SRLH[LPnt] = zNew;
			  zVal = get3digit(zNew);
			  msgTx = "H["+zVal+zVal+zVal+zVal+zVal+zVal+"].";
			}
			else
			{
			  SFRH[LPnt] = zNew;			// Right Elevation
			  SMRH[LPnt] = zNew;
			  SRRH[LPnt] = zNew;
			  zRha = get3digit(zNew);
			  // Otherwise the left side mirrors the right about 90, e.g. 110 on the right gives 70
			  // on the left.
			  zNew = 90 - (zNew-90);		// reverse right to produce left
			  SFLH[LPnt] = zNew;			// Left Elevation
			  SMLH[LPnt] = zNew;
			  SRLH[LPnt] = zNew;
			  zLha = get3digit(zNew);
			  // Right three values first, then left three.
			  msgTx = "H["+zRha+zRha+zRha+zLha+zLha+zLha+"].";
			}
			if (SEND) usbPortWrite(msgTx);
			
			drawFlag = 1; 
		}
	}
}

public void AdjustAllK(int zM){
String zVal;
int zNew;
	if (zM == 0){
		sliderDwn = AlK;
		SliderVal = SFRK[LPnt];
	}else{
		// Knees run the other way: dragging right lowers the angle, held between 0 and 150.
		zNew = ((mXD - mX)/4 + SliderVal);
		zNew = constrain(zNew,0,150);
		if (zNew != SFRK[LPnt])
		{
			SFRK[LPnt] = zNew;
			SMRK[LPnt] = zNew;
			SRRK[LPnt] = zNew;
			SFLK[LPnt] = zNew;
			SMLK[LPnt] = zNew;
			SRLK[LPnt] = zNew;
			zVal = get3digit(zNew);
			msgTx = "K["+zVal+zVal+zVal+zVal+zVal+zVal+"].";
			if (SEND) usbPortWrite(msgTx);
			
			drawFlag = 1; 
		}
	}
}

public void AdjustSFLA(int zM){
int zNew;
	// Re-entry guard; no return comes between this point and the reset at the end.
	if (AdjSkip) return;
	AdjSkip = true;

// Front Left Ankle  
	if (zM == 0){
		sliderDwn = FLA;
		SliderVal = SFLA[LPnt];
	}
	// On the top view dragging right raises this angle, on the front view it lowers it. A press
	// runs this too, but with mX equal to mXD it reproduces the stored angle and sends nothing.
	if (TabPnt == 0)
		zNew = ((mX - mXD)/4) + SliderVal;
	else
		zNew = ((mXD - mX)/4) + SliderVal;
		zNew = constrain(zNew, 0, 180);
	if (zNew != SFLA[LPnt]){
		SFLA[LPnt] = zNew;
		// Single-servo command: "ST" and the servo number select it, then "SA" and the unpadded
		// angle set it, e.g. "ST6.SA95.".
		msgTx = "ST6.SA"+str(zNew)+".";
		// Linked: the front right ankle takes the same angle, and a second ST/SA pair is appended
		// so both move in one write.
		if (LinkF)									// Synch Angle
		{
			msgTx += "ST25.";
			SFRA[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSFLH(int zM){
int zNew;
	if (AdjSkip) return;
	AdjSkip = true;

// Front Left Hip
	if (zM == 0){
		sliderDwn = FLH;
		SliderVal = SFLH[LPnt];
	}
		// Front hips are held between 44 and 150.
		zNew = ((mX - mXD)/4) + SliderVal;
		zNew = constrain(zNew,44,150);
	if (zNew != SFLH[LPnt]){
		SFLH[LPnt] = zNew;
		msgTx = "ST4.SA"+str(zNew)+".";
		if (LinkF)
		{
			msgTx += "ST27.";
			// Linked hips mirror about 90, e.g. 120 becomes 60 on the other side, unless SHIFT is
			// held, which copies the angle as it is.
			if (!keySHIFT)						// Invert to match other side
			{
			  zNew = 90 - (zNew - 90);
			}
			SFRH[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSFLK(int zM){
int zNew;
	if (AdjSkip) return;
	AdjSkip = true;

//Front Left Knee
	if (zM == 0){
		sliderDwn = FLK;
		SliderVal = SFLK[LPnt];
	}
// slide direction depends on the selected tab
	if (TabPnt == 0)
		zNew = ((mXD - mX)/4) + SliderVal;
	else
		zNew = ((mX - mXD)/4) + SliderVal;
			zNew = constrain(zNew,0,150);
	if (zNew != SFLK[LPnt]){
		SFLK[LPnt] = zNew;
		msgTx = "ST5.SA"+str(zNew)+".";
		if (LinkF)
		{
			msgTx += "ST26.";
			// Linked knees take the same angle unmirrored.
			SFRK[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSFRA(int zM){
int zNew;
	if (AdjSkip) return;
	AdjSkip = true;

	if (zM == 0){
		sliderDwn = FRA;
		SliderVal = SFRA[LPnt];
	}
		// The front right ankle rises when dragged right on both views.
		zNew = ((mX - mXD)/4) + SliderVal;
		zNew = constrain(zNew, 0, 180);
	if (zNew != SFRA[LPnt]){
		SFRA[LPnt] = zNew;
		msgTx = "ST25.SA"+str(zNew)+".";
		if (LinkF)									// Synch Angle
		{
			msgTx += "ST6.";
			SFLA[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSFRH(int zM){
int zNew; 
	if (AdjSkip) return;
	AdjSkip = true;

	if (zM == 0){
		sliderDwn = FRH;
		SliderVal = SFRH[LPnt];
	}
	// Same range as the front left hip; linking mirrors the same way.
	zNew = ((mX - mXD)/4) + SliderVal;
	zNew = constrain(zNew,44,150);
	if (zNew != SFRH[LPnt]){
		SFRH[LPnt] = zNew;
		msgTx = "ST27.SA"+str(zNew)+".";
		if (LinkF)
		{
			msgTx += "ST4.";
			if (!keySHIFT)						// Invert to match other side
			{
			  zNew = 90 - (zNew - 90);
			}
			SFLH[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSFRK(int zM){
int zNew;
	if (AdjSkip) return;
	AdjSkip = true;

	if (zM == 0){
		sliderDwn = FRK;
		SliderVal = SFRK[LPnt];
	}
		// The front right knee lowers when dragged right on both views.
		zNew = ((mXD - mX)/4) + SliderVal;
		zNew = constrain(zNew, 0, 150);
	if (zNew != SFRK[LPnt]){
		SFRK[LPnt] = zNew;
		msgTx = "ST26.SA"+str(zNew)+".";
		if (LinkF)
		{
			msgTx += "ST5.";
			SFLK[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSHP(int zM){
int zNew;			
	if (AdjSkip) return;
	AdjSkip = true;

	if (zM == 0){				// Head Pan
		sliderDwn = HP;
		SliderVal = SHP[LPnt];
	}
		// Head pan lowers when dragged right, held between 30 and 150; it has no link partner.
		zNew = ((mXD - mX)/4) + SliderVal;
		zNew = constrain(zNew,30,150);
	if (zNew != SHP[LPnt]){
		SHP[LPnt] = zNew;
		msgTx = "ST0.SA"+str(zNew)+".";
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSHT(int zM){			// Tilt
int zNew;	
	if (AdjSkip) return;
	AdjSkip = true;

	if (zM == 0){						// Head Tilt	
		sliderDwn = HT;
		SliderVal = SHT[LPnt];

		// On press the tilt servo is selected on the robot once with "ST31.", even with SEND off;
		// drags then send only "SA" and the angle, relying on that selection.
		msgTx = "ST31.";
		usbPortWrite(msgTx);
	}
	else 
	{
		zNew = ((mX - mXD)/4) + SliderVal;
		// Head tilt is held between 68 and 145.
		zNew = constrain(zNew,68,145);
		if (zNew != SHT[LPnt])
		{
			SHT[LPnt] = zNew;
			msgTx = "SA"+str(zNew)+".";
			if (SEND) usbPortWrite(msgTx);
			
			drawFlag = 1; 
		}
	}
	AdjSkip = false;
}

public void AdjustSMLA(int zM){
int zNew;
	if (AdjSkip) return;
	AdjSkip = true;

// Mid Left Ankle 
	if (zM == 0){
		sliderDwn = MLA;
		SliderVal = SMLA[LPnt];
	}
	// The middle left ankle lowers when dragged right; linked to the middle right ankle.
	zNew = ((mXD - mX)/4) + SliderVal;
	zNew = constrain(zNew, 0, 180);
	if (zNew != SMLA[LPnt]){
		SMLA[LPnt] = zNew;
		msgTx = "ST10.SA"+str(zNew)+".";
		if (LinkM)									// Synch Angle
		{
			msgTx += "ST21.";
			SMRA[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSMLH(int zM){
int zNew; 
	if (AdjSkip) return;
	AdjSkip = true;

	if (zM == 0){
		sliderDwn = MLH;
		SliderVal = SMLH[LPnt];
	}
	zNew = ((mX - mXD)/4) + SliderVal;
	// Middle hips allow 10 to 160.
	zNew = constrain(zNew,10,160);
	if (zNew != SMLH[LPnt]){
		SMLH[LPnt] = zNew;
		msgTx = "ST8.SA"+str(zNew)+".";
		if (LinkM)
		{
			msgTx += "ST23.";
			if (!keySHIFT)						// Invert to match other side
			{
			  zNew = 90 - (zNew - 90);
			}
			SMRH[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSMLK(int zM){
int zNew;
	if (AdjSkip) return;
	AdjSkip = true;

//Mid Left Knee
	if (zM == 0){
		sliderDwn = MLK;
		SliderVal = SMLK[LPnt];
	}
	// The middle left knee rises when dragged right on both views.
	zNew = ((mX - mXD)/4) + SliderVal;
	zNew = constrain(zNew,0,150);
	if (zNew != SMLK[LPnt]){
		SMLK[LPnt] = zNew;
		msgTx = "ST9.SA"+str(zNew)+".";
		if (LinkM)
		{
			msgTx += "ST22.";
			SMRK[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSMRA(int zM){
int zNew;
	if (AdjSkip) return;
	AdjSkip = true;

	if (zM == 0){
		sliderDwn = MRA;
		SliderVal = SMRA[LPnt];
	}
	zNew = ((mX - mXD)/4) + SliderVal;
	zNew = constrain(zNew, 0, 180);
	if (zNew != SMRA[LPnt]){
		SMRA[LPnt] = zNew;
		msgTx = "ST21.SA"+str(zNew)+".";
		if (LinkM)									// Synch Angle
		{
			msgTx += "ST10.";
			SMLA[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSMRH(int zM){
int zNew; 
	if (AdjSkip) return;
	AdjSkip = true;

	if (zM == 0){
		sliderDwn = MRH;
		SliderVal = SMRH[LPnt];
	}
	zNew = ((mX - mXD)/4) + SliderVal;
	zNew = constrain(zNew,10,160);
	if (zNew != SMRH[LPnt]){
		SMRH[LPnt] = zNew;
		msgTx = "ST23.SA"+str(zNew)+".";
		if (LinkM)
		{
			msgTx += "ST8.";
			if (!keySHIFT)						// Invert to match other side
			{
			  zNew = 90 - (zNew - 90);
			}
			SMLH[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSMRK(int zM){
int zNew;
	if (AdjSkip) return;
	AdjSkip = true;

	if (zM == 0){
		sliderDwn = MRK;
		SliderVal = SMRK[LPnt];
	}
	// The middle right knee lowers when dragged right.
	zNew = ((mXD - mX)/4) + SliderVal;
	zNew = constrain(zNew, 0, 150);
	if (zNew != SMRK[LPnt]){
		SMRK[LPnt] = zNew;
		msgTx = "ST22.SA"+str(zNew)+".";
		if (LinkM)
		{
			msgTx += "ST9.";
			SMLK[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

public void AdjustSRLA(int zM){
int zNew;
	if (AdjSkip) return;
	AdjSkip = true;

// Rear Left Ankle 
	if (zM == 0){
		sliderDwn = RLA;
		SliderVal = SRLA[LPnt];
	}
	zNew = ((mXD - mX)/4) + SliderVal;
	zNew = constrain(zNew, 0, 180);
	if (zNew != SRLA[LPnt]){
		SRLA[LPnt] = zNew;
		msgTx = "ST14.SA"+str(zNew)+".";
		if (LinkR)									// Synch Angle
		{
			msgTx += "ST17.";
			SRRA[LPnt] = zNew;
			msgTx += "SA"+(str(zNew))+".";
		}
		if (SEND) usbPortWrite(msgTx);
		
		drawFlag = 1; 
	}
	AdjSkip = false;
}

	
	public void AdjustSRLH(int zM) {
		if (AdjSkip) return ;
		AdjSkip = true;
		if (zM == 0) {
			sliderDwn = RLH;
			SliderVal = SRLH[LPnt];
		}
		int zNew = (mX - mXD) / 4 + SliderVal;
		// Rear hips are held between 30 and 131.
		zNew = constrain (zNew, 30,131);
		if (zNew != SRLH[LPnt]) {
			SRLH[LPnt] = zNew;
			msgTx = "ST12.SA"+str(zNew)+".";
			if (LinkR) {
				msgTx = msgTx + "ST19.";
				// Linked rear hips mirror about 90 unless SHIFT is held.
				if (!keySHIFT) zNew = 90 - (zNew -90);
				SRRH[LPnt] = zNew;
				msgTx = msgTx + "SA"+str(zNew)+".";				
			}
			if (SEND) usbPortWrite(msgTx);
			drawFlag = 1;
		}
		AdjSkip = false;
	}
	
	public void AdjustSRLK(int zM) {
		if (AdjSkip) return ;
		AdjSkip = true;
		if (zM == 0) {
			sliderDwn = RLK;
			SliderVal = SRLK[LPnt];
		}
		int zNew = (mX - mXD) / 4 + SliderVal;
		zNew = constrain (zNew, 0,150);
		if (zNew != SRLK[LPnt]) {
			SRLK[LPnt] = zNew;
			msgTx = "ST13.SA"+str(zNew)+".";
			if (LinkR) {
				msgTx = msgTx + "ST18.";
				SRRK[LPnt] = zNew;
				msgTx = msgTx + "SA"+str(zNew)+".";				
			}
			if (SEND) usbPortWrite(msgTx);
			drawFlag = 1;
		}
		AdjSkip = false;
	}
	
	public void AdjustSRRA(int zM) {
		if (AdjSkip) return ;
		AdjSkip = true;
		if (zM == 0) {
			sliderDwn = RRA;
			SliderVal = SRRA[LPnt];
		}
		int zNew = 0;
		// The rear right ankle's drag direction depends on the tab.
		if (TabPnt==0) {
			zNew = (mXD - mX) / 4 + SliderVal;
		} else {
			zNew = (mX - mXD) / 4 + SliderVal;
		}
		zNew = constrain (zNew, 0,180);
		if (zNew != SRRA[LPnt]) {
			SRRA[LPnt] = zNew;
			msgTx = "ST17.SA"+str(zNew)+".";
			if (LinkR) {
				msgTx = msgTx + "ST14.";
				SRLA[LPnt] = zNew;                               /* Linked rear left ankle takes the same angle */
				msgTx = msgTx + "SA"+str(zNew)+".";				
			}
			if (SEND) usbPortWrite(msgTx);
			drawFlag = 1;
		}
		AdjSkip = false;
	}
	
	public void AdjustSRRH(int zM) {
		if (AdjSkip) return ;
		AdjSkip = true;
		if (zM == 0) {
			sliderDwn = RRH;
			SliderVal = SRRH[LPnt];
		}
		int zNew = (mX - mXD) / 4 + SliderVal;
		zNew = constrain (zNew, 30,131);
		if (zNew != SRRH[LPnt]) {
			SRRH[LPnt] = zNew;
			msgTx = "ST19.SA"+str(zNew)+".";
			if (LinkR) {
				msgTx = msgTx + "ST12.";
				if (!keySHIFT) zNew = 90 - (zNew -90);
				SRLH[LPnt] = zNew;
				msgTx = msgTx + "SA"+str(zNew)+".";				
			}
			if (SEND) usbPortWrite(msgTx);
			drawFlag = 1;
		}
		AdjSkip = false;
	}
	
	public void AdjustSRRK(int zM) {
		if (AdjSkip) return ;
		AdjSkip = true;
		// Until a #V angle reply has been stored since the last connect or reset, this does
		// nothing, not even capture the drag; the guard is cleared before returning so later calls
		// still run.
		if (!LoadedSv) {
			AdjSkip = false;
			return ;
		}
		if (zM == 0) {
			sliderDwn = RRK;
			SliderVal = SRRK[LPnt];
		}
		int zNew = 0;
		if (TabPnt==0) {
			zNew = (mX - mXD) / 4 + SliderVal;
		} else {
			zNew = (mXD - mX) / 4 + SliderVal;
		}
		zNew = constrain (zNew, 0,150);
		if (zNew != SRRK[LPnt]) {
			SRRK[LPnt] = zNew;
			msgTx = "ST18.SA"+str(zNew)+".";
			if (LinkR) {
				msgTx = msgTx + "ST13.";
				SRLK[LPnt] = zNew;           /* Linked rear left knee takes the same angle */
				msgTx = msgTx + "SA"+str(zNew)+".";				
			}
			if (SEND) usbPortWrite(msgTx);
			drawFlag = 1;
		}
		AdjSkip = false;
	}
	
	public void CheckListArea() {
		// Old values are kept so a repaint is asked for only when the hover information changes.
		int zmLine = mLine, zmColm = mColm, zmRow = mRow;

		// Panel bounds include the scroll bar.
		if ( (mX >= 1241) && (mX <= 1865) && (mY >= 102) && (mY <= 854) ) {
			ListArea=true;
			mLine = LP0 + (mY - 111) * 10 / 737;            /* 111 is top of text of list and 737 is text height */
			mColm = -1;
			mRow = -1;
			// Header rows and rows past the last line give -1.
			if (mLine < 0) {
				mLine = -1;
			} else if (mLine >= LDph) {
				mLine = -1;
			} else {
				// Value column from x: 540 px split into 8 columns from x 1280, e.g. mX = 1500
				// gives 220 × 8 / 540 = 3; truncation toward zero also maps x a little left of
				// 1280 to column 0.
				mColm = (mX - 1280) * 8 / 540;              /* 1280 is far left of text */
				if (mColm > 7) {
					mColm = -1;
					mLine = -1;
				}
				// Text row at 19 px per row from boxY, e.g. boxY 328 and mY 350 give 1, the hip
				// row; it is measured from the current line's box, so it means something only on
				// that line.
				mRow = (mY - boxY) / 19;
			}
		} else {
			ListArea=false;
			mLine = -1;
		}
		if ( (zmLine != mLine) || (zmColm != mColm) || (zmRow != mRow) ) {
			drawFlag = 1;
		}
	}
	
	public void ClearArrays() {
		for (int zP = 0; zP < ArrayDepth; zP++) {
			ListText[zP] = "";
			Sel[zP] = 0;
			En[zP] = 1;
			SFLH[zP] = -1;
			SFLK[zP] = -1;
			SFLA[zP] = -1;
			SFRH[zP] = -1;
			SFRK[zP] = -1;
			SFRA[zP] = -1;
			SMLH[zP] = -1;
			SMLK[zP] = -1;
			SMLA[zP] = -1;
			SMRH[zP] = -1;
			SMRK[zP] = -1;
			SMRA[zP] = -1;
			SRLH[zP] = -1;
			SRLK[zP] = -1;
			SRLA[zP] = -1;
			SRRH[zP] = -1;
			SRRK[zP] = -1;
			SRRA[zP] = -1;
			SHP[zP] = -1;
			SHT[zP] = -1;
			Step[zP] = -1;
			Ctrl[zP] = -1;
		}
	}
	
	public void ClearSEND() {
		SEND=false;
		PLAY=false;
		PAUSE=false;
	}
	
	public void closeCOMPort() {
		if (comFlag > 0) {
			// Discards unread input, then releases the port.
			usbPort.clear();
			usbPort.stop();
			comFlag = 0;
			msgCOM  = "----";
			drawFlag = 1;
			msgTx = "COM Port Closed";
			if (DEBUG) println(msgTx);
			msgRx = "";
		}
		// The link is marked dead even when no port was open.
		PingRx=false;
	}
	
	public void CopyAngles() {
		cursor(WAIT);
		// Builds one GoToAngles call for the current line in the order FL, ML, RL, RR, MR, FR,
		// with a fixed 50 as the last argument rather than the line's Step.
		CopyData = "          // FLH,FLK,FLA,MLH,MLK,MLA,RLH,RLK,RLA,RRH,RRK,RRA,MRH,MRK,MRA,FRH,FRK,FRA,Steps"+CR;
		CopyData = CopyData + "  GoToAngles(";
		// get3Char pads each value to 3 characters with spaces, e.g. 90 becomes " 90", so the
		// columns line up.
		CopyData = CopyData + get3Char(SFLH[LPnt])+",";
		CopyData = CopyData + get3Char(SFLK[LPnt])+",";
		CopyData = CopyData + get3Char(SFLA[LPnt])+",";
		CopyData = CopyData + get3Char(SMLH[LPnt])+",";
		CopyData = CopyData + get3Char(SMLK[LPnt])+",";
		CopyData = CopyData + get3Char(SMLA[LPnt])+",";
		CopyData = CopyData + get3Char(SRLH[LPnt])+",";
		CopyData = CopyData + get3Char(SRLK[LPnt])+",";
		CopyData = CopyData + get3Char(SRLA[LPnt])+",";
		CopyData = CopyData + get3Char(SRRH[LPnt])+",";
		CopyData = CopyData + get3Char(SRRK[LPnt])+",";
		CopyData = CopyData + get3Char(SRRA[LPnt])+",";
		CopyData = CopyData + get3Char(SMRH[LPnt])+",";
		CopyData = CopyData + get3Char(SMRK[LPnt])+",";
		CopyData = CopyData + get3Char(SMRA[LPnt])+",";
		CopyData = CopyData + get3Char(SFRH[LPnt])+",";
		CopyData = CopyData + get3Char(SFRK[LPnt])+",";
		CopyData = CopyData + get3Char(SFRA[LPnt])+",";
		CopyData = CopyData + " 50);"+CR;
		// The selection object is both the contents and the owner, and it goes to the system
		// clipboard.
		StringSelection data = new StringSelection(CopyData); 
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(data, data);      
		drawFlag = 1;
		cursor(HAND);
	}
	
	public void Copy_List() {
		cursor(WAIT);
		int zCnt = 0;
		boolean zCopyAll = false;
		// With nothing selected, every line is copied.
		if (SelCnt < 1) zCopyAll = true;
		CopyData = "";
		for (int zL = 0; zL < LDph; zL++) {
			if ( (Sel[zL] > 0) || zCopyAll) {
				// Ctrl split into pause (tens) and move type (units), e.g. 31 gives 3 and 1.
				int zW = Ctrl[zL] / 10;
				int zMove = Ctrl[zL] - (zW * 10);

				CopyData = CopyData + "  // " + ListText[zL]+CR;			
				// Move type 0 becomes GoToAngles with the step count as its last argument; any
				// other type becomes MoveToAngles without it.
				if (zMove==0) {
					CopyData = CopyData + "  //         FLH,FLK,FLA,MLH,MLK,MLA,RLH,RLK,RLA,RRH,RRK,RRA,MRH,MRK,MRA,FRH,FRK,FRA,Steps"+CR;
					CopyData = CopyData + "  GoToAngles(";
				} else {
					CopyData = CopyData + "  //           FLH,FLK,FLA,MLH,MLK,MLA,RLH,RLK,RLA,RRH,RRK,RRA,MRH,MRK,MRA,FRH,FRK,FRA"+CR;
					CopyData = CopyData + "  MoveToAngles(";
				}
				CopyData = CopyData + get3Char(SFLH[zL])+",";
				CopyData = CopyData + get3Char(SFLK[zL])+",";
				CopyData = CopyData + get3Char(SFLA[zL])+",";
				CopyData = CopyData + get3Char(SMLH[zL])+",";
				CopyData = CopyData + get3Char(SMLK[zL])+",";
				CopyData = CopyData + get3Char(SMLA[zL])+",";
				CopyData = CopyData + get3Char(SRLH[zL])+",";
				CopyData = CopyData + get3Char(SRLK[zL])+",";
				CopyData = CopyData + get3Char(SRLA[zL])+",";
				CopyData = CopyData + get3Char(SRRH[zL])+",";
				CopyData = CopyData + get3Char(SRRK[zL])+",";
				CopyData = CopyData + get3Char(SRRA[zL])+",";
				CopyData = CopyData + get3Char(SMRH[zL])+",";
				CopyData = CopyData + get3Char(SMRK[zL])+",";
				CopyData = CopyData + get3Char(SMRA[zL])+",";
				CopyData = CopyData + get3Char(SFRH[zL])+",";
				CopyData = CopyData + get3Char(SFRK[zL])+",";
				CopyData = CopyData + get3Char(SFRA[zL]);              /* Steps only follow for GoToAngles */
				if (zMove==0) CopyData = CopyData + ","+ get3Char(Step[zL]);
				CopyData = CopyData + ");"+CR;
				// Every copied line also gets a HeadToAngle call with pan, tilt and the step count
				// twice.
				CopyData = CopyData + "  //           HP, HT,Stp,Stp"+CR;
				CopyData = CopyData + "  HeadToAngle(";                 /* Output head move and delay for every line */ 
				CopyData = CopyData + get3Char(SHP[zL])+",";
				CopyData = CopyData + get3Char(SHT[zL])+",";
				CopyData = CopyData + get3Char(Step[zL])+",";          /* Head step value */
				CopyData = CopyData + get3Char(Step[zL])+");"+CR;
				// A pause becomes delayLoop of pause × 100 ms, e.g. 3 gives delayLoop(300).
				if (zW > 0) {
					CopyData = CopyData + "  delayLoop("+str(zW*100)+");"+CR;
				}
				CopyData = CopyData + CR;
				zCnt++;
			}
		}
		// The wording picks singular or plural; the prompt has no buttons and closes after 2 s.
		if (zCnt > 1) {
			OpenDiagPrompt("Copied "+str(zCnt)+" lines to","Windows clipboard",1,2000);
		} else {
			OpenDiagPrompt("Copied "+str(zCnt)+" line to","Windows clipboard",1,2000);
		}
		StringSelection data = new StringSelection(CopyData); 
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(data, data);      
		drawFlag = 1;
		cursor(HAND);
	}
	
	public void decLPnt() {                                       /* Decrement list cursor */
		// Frozen during playback.
		if (PLAY) return;
		int  zLPnt = LPnt;
		if (LPnt > 0) {
			LPnt--;                                        /* Decrement the cursor point */
			// The view scrolls with the cursor to keep it visible.
			if (LPnt < LP0) LP0 = LPnt;                    /* scroll list to keep cursor in view */	
		} else if (LP0 > -4) {
			LP0--;                                         /* scroll list up */	
			drawFlag = 1;	
		}
		if (zLPnt != LPnt) {
			setListSY();                                   /* Update the scroll box with list move */	
			drawFlag = 1;
			// In live mode the new line is sent at once, so the robot follows the cursor.
			if (SEND) sendLine(LPnt);
		}
	}

  // -----------------------------------------------------------------------
  /** Clear list table of files.
  */
  public void FileClearList()
  {
    // Empties the dialog list and its selection before a rescan.
    for (int zP=0; zP < ArrayDepth; zP++)
    {
      FileList[zP] = "";
      FileSel[zP]  = 0;
    }
    FileLPnt  = 0;
    FileCnt   = 0;
    FileLP0   = 0;
  }
  
  // -----------------------------------------------------------------------
  /** Unselect all files.
  */
  public void FileClearSel()
  {
    for (int zP=0; zP < ArrayDepth; zP++)
    {
      FileSel[zP]  = 0;
    }
  }
  
  // -----------------------------------------------------------------------
  /** Delete a file.
  */
  public boolean FileDelete(String zTgt)
  {
    // The path resolves inside the sketch data folder; the prompt appears before the file is
    // checked.
    File f = dataFile("files/" + zTgt);

    OpenDiagPrompt("Deleting", "/data/files/" + zTgt, 1, 2500);
    // Returns false when no such file exists.
    if ( f.exists() ) {
      f.delete();
      return true;
    }
    else return false;
  }

  // -----------------------------------------------------------------------
  /** Deleting selected files.
  */
  public void FileDeleteSelected_Q()
  {
  }

  // -----------------------------------------------------------------------
  /** Deleting selected file confirmed.
  */
  public void FileDeleteSelected_Y()
  {
  } 

  // -----------------------------------------------------------------------
  /** Bakspace key.
  */
  public void FileDiagBackspace()
  {
    // Removes the character before the cursor and moves the cursor back one; at position 0 nothing
    // happens.
    if ( CurPnt > 0 )
     {
      if ( CurPnt == FileDiagName.length() )
      {
        // At the end of the name only the last character goes.
        FileDiagName = FileDiagName.substring(0,CurPnt-1);
        CurPnt--;
        FileDiagGetCurX();
      }
      else
      {
        // Mid-name the text is joined round the removed character, e.g. "abcd" with CurPnt 2
        // becomes "acd" with CurPnt 1.
        String zLft = FileDiagName.substring(0,CurPnt-1);
        String zRht = FileDiagName.substring(CurPnt);
        FileDiagName = zLft + zRht;
        CurPnt--;
        FileDiagGetCurX();
      }
      // Restarting the blink makes the cursor visible at once.
      cursorClr = millis();
      Cursor    = true;
      drawFlag  = 1;
    }
  }
  
  // -----------------------------------------------------------------------
  /** Close without selecting file dialog.
  */
  public void FileDiagCancel()
  {
    // Closes without touching any file or name.
    FileDiag  = 0;
    DiagFocus = false;
    drawFlag  = 1;
  }
  
  // -----------------------------------------------------------------------
  /** Move text cursor left.
  */
  public void FileDiagDecCurPnt()
  {
    if(CurPnt > 0)
    {
      CurPnt--;
      FileDiagGetCurX();
      cursorClr= millis();
      Cursor   = true;
      drawFlag = 1;
    }
  }
  
  // -----------------------------------------------------------------------
  /** Delete to right key.
  */
  public void FileDiagDeleteRht()
  {
    // Removes the character after the cursor; the cursor index and pixel stay put.
    if ( CurPnt < FileDiagName.length() )
    {
      if ( CurPnt == 0 )
      {
        FileDiagName = FileDiagName.substring(1);
      }
      else
      {
        // e.g. "abcd" with CurPnt 2 becomes "abd".
        String zLft = FileDiagName.substring(0,CurPnt);
        String zRht = FileDiagName.substring(CurPnt+1);
        FileDiagName = zLft + zRht;
      }
      cursorClr= millis();
      Cursor   = true;
      drawFlag = 1;
    }
  }
  
  // -----------------------------------------------------------------------
  /** End key.
  */
  public void FileDiagEnd()
  {
    // An empty name has nowhere to move to.
    if(FileDiagName.length() < 1) return;
    
    CurPnt   = FileDiagName.length();
    FileDiagGetCurX();

    cursorClr= millis();
    Cursor   = true;
    drawFlag = 1;
  }
  
  // -----------------------------------------------------------------------
  /** Get text cursor X pos.
  */
  public void FileDiagGetCurX()
  {
    if ( CurPnt == 0 )
    {
      CurX = CurXL;
    }
    else
    {
      // Text start plus the width of the characters before the cursor at the current text size,
      // e.g. "ab|cd" puts the cursor at CurXL + textWidth("ab").
      CurX = CurXL + (int)textWidth(FileDiagName.substring( 0,CurPnt ));
    }
  }
  
  // -----------------------------------------------------------------------
  /** Home key.
  */
  public void FileDiagHome()
  {
    if(FileDiagName.length() < 1) return;
    
    CurPnt   = 0;
    FileDiagGetCurX();
    cursorClr= millis();
    Cursor   = true;
    drawFlag = 1;
  }
  
  // -----------------------------------------------------------------------
  /** Move text cursor right.
  */
  public void FileDiagIncCurPnt()
  {
    if (CurPnt < FileDiagName.length())
    {
      CurPnt++;
      if ( CurPnt == FileDiagName.length() )
      {
        // At the end the whole name's width is used.
        CurX = CurXL + (int)textWidth(FileDiagName);
      }
      else
      {
        CurX = CurXL + (int)textWidth(FileDiagName.substring( 0,CurPnt ));
      }
      cursorClr= millis();
      Cursor   = true;
      drawFlag = 1;
    }
  }
  
  // -----------------------------------------------------------------------
  /** Get key press and add to file name string.
  */
  public void FileDiagInsertLetter()
  {
    // The old name, cursor index and x are saved so an insert that makes the name too wide can be
    // undone.
    String zFileDiagName = FileDiagName;
    int    zCurPnt       = CurPnt;
    int    zCurX         = CurX;

    // The typed character goes at the end, at the start or at the cursor, and the cursor then
    // moves past it.
    if ( CurPnt == FileDiagName.length() )
    {
      FileDiagName += str(key);
      FileDiagIncCurPnt();
    }
    else
    if (CurPnt == 0)
    {
      FileDiagName = str(key) + FileDiagName;
      FileDiagIncCurPnt();
    }
    else
    {
      String zLft = FileDiagName.substring(0,CurPnt);
             zLft += str(key);
      String zRht = FileDiagName.substring(CurPnt);
      FileDiagName = zLft + zRht;
      FileDiagIncCurPnt();
    }
    if ( textWidth(FileDiagName) > 380.0F )               // Undo if name no longer fits
    {
      // The limit is 380 px at the current text size; the key press is simply dropped.
      FileDiagName  = zFileDiagName;
      CurPnt        = zCurPnt;
      CurX          = zCurX;
    }
  }
  
  // -----------------------------------------------------------------------
  /** List table of files.
  */
  public void FileDiagListClick()
  {
    // A click off the rows leaves the name field as it was.
    if ( FileListPnt >= 0 )
    {
      FileDiagName = FileList[FileListPnt];
      // FileSelected keeps the clicked name as the rename source even if the field is edited
      // afterwards.
      FileSelected = FileDiagName;
      // One file is chosen at a time.
      FileClearSel();
      FileSel[FileListPnt] = 1;
      drawFlag  = 1;
    }
    // Clicking the list takes focus off the name field, so keys stop editing it.
    DiagFocus = false;
  }
  
  // -----------------------------------------------------------------------
  /** OK dialog to select file.
  */
  public void FileDiagOK()
  {
    if(this.DEBUG) println("FileDiagOK()");
    // A right click cycles the dialog mode 1 to 2 to 3 to 4 and back to 1 without running any
    // action.
    if (mB == RIGHT)
    {
      // Cycle through the dialog modes
      switch (FileDiag)
      {
        // The action button's caption follows the mode.
        case 1: FileDiag = 2; DiagButton = "Write";   break;
        case 2: FileDiag = 3; DiagButton = "Rename";  break;
        case 3: FileDiag = 4; DiagButton = "Delete";  break;
        case 4: FileDiag = 1; DiagButton = "Open";    break;
      }
    }
    else
    {
      // Run action
      switch (FileDiag)
      {
        // Open: stops playback and clears the selection, loads the file, then resizes and
        // repositions the scroll thumb for the new length.
        case 1: Filename = FileDiagName;
                FileReset();
                FileRead(); 
                setListH();
                setListSY();
                break;
          
        // Write saves the list under the typed name.
        case 2: Filename = FileDiagName;
                FileWrite(); 
                break;
        
        // Rename moves the file last clicked in the list to the typed name.
        case 3: FileRename(FileSelected, FileDiagName);    
                break;
        
        // Delete removes the file whose name was typed.
        case 4: FileDelete(FileDiagName);
                break;
      }
      // FilenameLoaded takes Filename after every action; rename and delete leave Filename as it
      // was before.
      FilenameLoaded = Filename;
      FileDiag = 0;
      DiagFocus = false;
    }
    drawFlag = 1;
  }

  // -----------------------------------------------------------------------
  /** Open file.
  */
  public void FileDiagOpen()
  {
    // A fresh list click is needed before a rename in this dialog.
    FileSelected = "";
    FileDiag     = 1;
    DiagButton   = "Open";
    // The folder is rescanned each time the dialog opens.
    FileGetList();
    // The name field starts with the loaded name, or "New.sbt" when none is loaded.
    if (FilenameLoaded.length() < 1)
    {
      FileDiagName = "New.sbt";
    }
    else
    {
      FileDiagName = FilenameLoaded;
    }
    DiagFocus= false;
    drawFlag = 1;
  }
  
  // -----------------------------------------------------------------------
  /** Save file, or open the save as dialog when no file is loaded.
  */
  public void FileDiagSave()
  {
    // With no file loaded, Save behaves as Save As.
    if(FilenameLoaded.length() == 0)
    {
      FileDiagSaveAs();
      return;
    }
    FileWrite();
  }
  
  // -----------------------------------------------------------------------
  /** Save as dialog.
  */
  public void FileDiagSaveAs()
  {
    // Mode 2, the same write action as Write, under the "SaveAs" caption.
    FileDiag   = 2;
    DiagButton = "SaveAs";
    FileGetList();
    if(FilenameLoaded.length() < 1)
    {
      FileDiagName = "New.sbt";
    }
    else
    {
      FileDiagName = FilenameLoaded;
    }
    DiagFocus = false;
    drawFlag  = 1;
  }
  
  // -----------------------------------------------------------------------
  /** Get list of files for popup.
  */
  public void FileGetList()
  {
    this.FileClearList();

    // File list
    File[] zFiles = listFiles(sketchPath() + Folder);     // Path must be FULL PATH!
    // listFiles returns null when the folder cannot be listed, which counts as empty.
    FileCnt = (zFiles == null) ? 0 : zFiles.length;
    setFileListSY();
    if (FileCnt < 1) return;
    
    File zF;
    // Every entry, including directories, is listed, up to the ArrayDepth1 that FileList holds.
    // Row order follows what listFiles returns.
    FileCnt = 0;                                             // Count files
    // Names are copied up to the size of FileList, ArrayDepth + 1 entries.
    for (int zI = 0; zI < min(zFiles.length, FileList.length); zI++)
    {
      zF = zFiles[zI];
      this.FileList[FileCnt] = zF.getName();
      FileCnt++;
      
      if(this.DEBUG)
      {
        println("Name: " + zF.getName());
        println("Is directory: " + zF.isDirectory());
        println("Size: " + zF.length());
        String s = new Date(zF.lastModified()).toString();
        println("Last Modified: " + s);
        println("-----------------------");
      }
    }
    FileLP0 = 0;                                             // Init list
    setFileListSY();
  }

  // -----------------------------------------------------------------------
  /** Read file.
  */
  public void FileRead()
  {
    // A missing file keeps the current list and changes nothing else.
    if ( FileTestExists("files/" + Filename) == false )
    {
      if (this.DEBUG) println("/files/" + Filename + "   does not exist!");
      return;
    }

    // The arrays are cleared only once the file is known to exist.
    this.ClearArrays();

    BufferedReader reader;
    // createReader resolves the name inside the data folder, the folder FileWrite writes to.
    reader = createReader("files/" + Filename);
    String zline = null;
    int zPnt = 0;
    int zCnt = 0;
    int zOnce = 0;

    // The reader is closed by try-with-resources however the loop ends.
    try (reader)
    {
      while ((zline = reader.readLine()) != null)
      {
        if (zline.length() == 0) continue;                   // An empty line holds no row
        En[zPnt] = 1;
        // A leading "!" marks a disabled row. A row beyond the arrays throws, and the catch ends
        // reading there. The rows read before it are kept, and the first ArrayDepth of them shown.
        if ( zline.substring(0,1).equals("!") == true ) En[zPnt] = 0;

        // A "$" line sets the title of row zPnt without advancing; the command line after it fills
        // the same row and advances, so a saved pair "$Stand" then "[...]" loads as one line.
        if (zline.substring(0,1).equals("$") == true)        // Command line text
         {
          ListText[zPnt] = zline.substring(1);
         }
        else
        if (zline.substring(0,1).equals("[") == true
        ||  zline.substring(0,1).equals("!") == true)        // Robot command
        {
          if ( this.DEBUG && zOnce > 0 )
          {
            println("zline.length() = " + str(zline.length()));
            zOnce = 0;
          }
          // A valid command line is 68 characters: "[" or "!", 22 three-digit values (66
          // characters) and the closing mark. A line of any other length still takes a row,
          // keeping the -1 values left by ClearArrays.
          if ( zline.length() == 68 )   // 1+66+1=68
          {
            if (this.DEBUG) println(zline);
            // Strips the opening mark; the closing mark is never read.
            zline = zline.substring(1);
            if (this.DEBUG) println(zline);
            // Fields run FR, MR, RR, RL, ML, FL, each hip, knee, ankle, then head pan, tilt, Step
            // and Ctrl: the order FileWrite and sendLine use.
            SFRH[zPnt] = parseInt(zline.substring(0,3));

            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SFRK[zPnt] = parseInt(zline.substring(0,3));
  
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SFRA[zPnt] = parseInt(zline.substring(0,3));
            
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SMRH[zPnt] = parseInt(zline.substring(0,3));
  
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SMRK[zPnt] = parseInt(zline.substring(0,3));
  
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SMRA[zPnt] = parseInt(zline.substring(0,3));
            
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SRRH[zPnt] = parseInt(zline.substring(0,3));
  
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SRRK[zPnt] = parseInt(zline.substring(0,3));
  
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SRRA[zPnt] = parseInt(zline.substring(0,3));
            
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SRLH[zPnt] = parseInt(zline.substring(0,3));
  
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SRLK[zPnt] = parseInt(zline.substring(0,3));
  
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SRLA[zPnt] = parseInt(zline.substring(0,3));
            
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SMLH[zPnt] = parseInt(zline.substring(0,3));
            
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SMLK[zPnt] = parseInt(zline.substring(0,3));
            
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SMLA[zPnt] = parseInt(zline.substring(0,3));            
            
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SFLH[zPnt] = parseInt(zline.substring(0,3));
            
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SFLK[zPnt] = parseInt(zline.substring(0,3));
  
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SFLA[zPnt] = parseInt(zline.substring(0,3));
  
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SHP[zPnt] = parseInt(zline.substring(0,3));
  
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            SHT[zPnt] = parseInt(zline.substring(0,3));
            
            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            Step[zPnt] = parseInt(zline.substring(0,3));

            zline = zline.substring(3);
            if (this.DEBUG) println(zline);
            Ctrl[zPnt] = parseInt(zline.substring(0,3));
          }
          zPnt++;
          zCnt++;
        }
      }
      if (this.DEBUG) println("Lines loaded: " + str(zCnt));
    }
    catch(IOException e)
    {
      println("Error reading " + Filename + ": " + e);
    }
    catch(Throwable e)
    {
      println("Error reading " + Filename + ": " + e);
    }
    if (zCnt > 0)
    {
      LPnt= 0;
      LDph= min(zCnt, ArrayDepth);                         // The editor grows no list past ArrayDepth
      LP0 = -1;
    }
  }


  // -----------------------------------------------------------------------
  /** Rename file.
  */
  public boolean FileRename(String zFrom, String zTo)
  {
    // Both names resolve inside data/files.
    File f = dataFile("files/" + zFrom);
    File t = dataFile("files/" + zTo);
    // The prompt text has line breaks between its parts.
    OpenDiagPrompt("Renaming", "/data/files/" + zFrom + "\nTo\n/data/files/" + zTo, 1, 2500);
    String filePath = f.getPath();
    if (this.DEBUG) println(filePath);
    // Returns true when the source exists as a file.
    if ( f.isFile() ) {
      f.renameTo(t);
      return true;
    }
    else return false;
  }

  // -----------------------------------------------------------------------
  /** Reset all.
  */
  public void FileReset()
  {
    // The selection is cleared across the current length, and playback and live mode stop, before
    // a load replaces the list.
    Ed_ClearSel(LDph);

    PAUSE     = false;                                       // Pause on or off
    PLAY      = false;                                       // Play on or off
    SEND      = false;                                       // Sent to robot ready flags
  }
  
  // -----------------------------------------------------------------------
  /** Set Cursor under mouse but not past text left or right of it.
  */
  public void FileSetDiagFocus()
  {
    // Gives the name field focus and places the cursor under the click.
    DiagFocus = true;
    if ( FileDiagName.length() == 0 )
    {
      CurX = CurXL;
    }
    else
    {
      int zXDwn  = mX - CurXL;
      int zTW    = (int)textWidth(FileDiagName); 
      // A click left of the text puts the cursor at the start, one right of it at the end.
      if ( zXDwn < 0 )
      {
        CurX   = CurXL;
        CurPnt = 0;
      }
      else
      if ( zXDwn > zTW )
      {
        CurX   = CurXL + zTW;
        CurPnt = FileDiagName.length();
      }
      else
      {
        CurX   = mX;                   // Find mouse click pos
        // Inside the text the index is proportional to the x offset, e.g. 50 px into a 200 px
        // wide, 8-character name gives 50 × 8 / 200 = 2; the cursor is drawn at the click x, not
        // at a character edge.
        CurPnt = ((mX - CurXL) * FileDiagName.length()) / zTW;
      }
    }
    cursorClr = millis();
    Cursor   = true;
    drawFlag = 1;
  }
  
  // -----------------------------------------------------------------------
  /** Test file exists.
  */
  public boolean FileTestExists(String zDF)
  {
    // The name is relative to the data folder; true only for a regular file.
    File f = dataFile(zDF);
    String filePath = f.getPath();
    if (this.DEBUG) println(filePath);
    return f.isFile();
  }

  // -----------------------------------------------------------------------
  /** Write file.
  */
  public void FileWrite()
  {
    // Busy pointer for half a second.
    setCursorWait(500);

    String zFilename = "/" + Filename;
    // Relative to the sketch folder, so the file lands in the data/files folder that FileRead and
    // the dialog list use.
    String zFilepath = "data/files" + zFilename;
    if (this.DEBUG) println(zFilepath);
    PrintWriter output = createWriter(zFilepath);
    // Shows the path written for 2.5 s.
    OpenDiagPrompt("Writing file", zFilepath, 1, 2500);

    int zLPnt;

    for(zLPnt=0; zLPnt < LDph; zLPnt++)
    {
      // Each line becomes two text lines: "$" and its title, then its 22 values as 3-digit fields
      // between "[" and "]", or between "!" and "!" when disabled.
      output.println("$" + ListText[zLPnt]);
      if (En[zLPnt] == 1) output.print("["); else output.print("!");
      output.print(get3digit(SFRH[zLPnt]) + get3digit(SFRK[zLPnt]) + get3digit(SFRA[zLPnt]) +
                   get3digit(SMRH[zLPnt]) + get3digit(SMRK[zLPnt]) + get3digit(SMRA[zLPnt]) +
                   get3digit(SRRH[zLPnt]) + get3digit(SRRK[zLPnt]) + get3digit(SRRA[zLPnt]) +
                   get3digit(SRLH[zLPnt]) + get3digit(SRLK[zLPnt]) + get3digit(SRLA[zLPnt]) +
                   get3digit(SMLH[zLPnt]) + get3digit(SMLK[zLPnt]) + get3digit(SMLA[zLPnt]) +
                   get3digit(SFLH[zLPnt]) + get3digit(SFLK[zLPnt]) + get3digit(SFLA[zLPnt]) +
                   get3digit(SHP[zLPnt])  + get3digit(SHT[zLPnt])  + get3digit(Step[zLPnt]) +
                   get3digit(Ctrl[zLPnt]));
      if (En[zLPnt] == 1) output.println("]"); else output.println("!");
    }
    output.flush();
    output.close();
    FileModified = false;
  }

  // -----------------------------------------------------------------------
  /** Find row with En=true.
  */
  public int findEnLine(int zInc)
  {
    // An enabled current line is returned as it is.
    if ( En[LPnt] > 0 ) return LPnt;
    
    // Otherwise it walks by zInc (+1 or -1) over disabled lines and moves LPnt to the first
    // enabled one, e.g. En = 1, 0, 0, 1 with LPnt 1 and zInc 1 returns 3 and sets LPnt to 3;
    // running off either end returns -1 and leaves LPnt as it was.
    int zLPnt = LPnt + zInc;
    if (zLPnt < 0   ) return -1;
    if (zLPnt >= LDph) return -1;
    
    do
    {
      if ( En[zLPnt] != 0 )
      {
        LPnt = zLPnt;
        return zLPnt;
      }
      zLPnt = zLPnt + zInc;
      if (zLPnt < 0   ) return -1;
    }
    while ( zLPnt < LDph );

    return -1;
  }
  
  // -----------------------------------------------------------------------
  /** Pad int to 3 characters with leading spaces
  * @param zVal         Value to pad
  * @return             3 characters
  */
  public String get3Char(int zVal)
  {
    String zRet = "";
    zRet = str(zVal);
    // Pads with spaces to width 3, e.g. 5 gives "  5" and 42 gives " 42"; values of 3 or more
    // characters, such as 180, come back unchanged.
    if (zRet.length() < 2)
    {
      zRet = "  " + zRet;
    }
    else
    if (zRet.length() < 3)
    {
      zRet = " " + zRet;
    }
    return zRet;
  }
  
  // -----------------------------------------------------------------------
  /** Pad int to 3 digits with leading zeros
  * @param zVal         Value to pad
  * @return             3 digits
  */
  public String get3digit(int zVal)
  {
    String zRet = "";
    zRet = str(zVal);
    // Zero-pads to 3, e.g. 5 gives "005"; the fixed widths of files and frames depend on values
    // staying within 0 to 999.
    if (zRet.length() < 2)
    {
      zRet = "00" + zRet;
    }
    else
    if (zRet.length() < 3)
    {
      zRet = "0" + zRet;
    }
    return zRet;
  }

public void getCOMPort()
{
    // An open port is closed first, with a 100 ms pause before the next open.
    if (comFlag>0) {closeCOMPort(); delay(100); }
    // Serial.list() gives the names of the system's serial ports.
    comListLength = Serial.list().length;
    if (comListLength>0) {
        // Cycles through the ports: comPnt advances before use, so with three ports successive
        // calls try index 1, then 2, then 0.
        comPnt++;
        if (comPnt>=comListLength) { comPnt=0; }
        comName = Serial.list()[comPnt];
        if (DEBUG) println(comName);
        try {
            // The constructor throws if the port cannot be opened, and the catch marks the port as
            // failed.
            usbPort = new Serial(this, comName, 115200);
            comFlag = 1;
            msgCOM = comName;
            msgTx = "USB Connected";
            if (DEBUG) println(msgTx);
            // Per-connection state is reset so the robot type and angles are asked for again, and
            // the first keepalive comes after 200 idle polls.
            RobotType = false;
            ReqVal = false;
            PingRxCnt = 0;
            Ping = 0;
            WinAppCnt = 200;
            LoadedSv = false;
            }
        catch (Exception e) {
            comFlag = 0; msgCOM = "-Error-";
            if (DEBUG) println("msgCOM - NA -" );
            }
    } else {
        comFlag = 0;
        msgCOM = "- NA -";
        if (DEBUG) println("msgCOM - NA -" );
    }
    drawFlag = 1;
}


public void incLPnt()
{
    if(PLAY) return;
    int   zLPnt;
    zLPnt = LPnt;
    // The window keeps the current line within its first nine rows, LP0 to LP0+8.
    if (LPnt < LDph-1) {
        LPnt++;
        if (LPnt > LP0+8) {
            LP0 = LPnt - 8;
            drawFlag = 1;
            }
    } else if (LDph>=10) {
        // At the last line, with ten or more lines, the view snaps so the last line sits in the
        // ninth row.
        LP0 = LPnt-8;
        drawFlag = 1;
    }
    if (zLPnt != LPnt) {
        setListSY();
        drawFlag = 1;
        if (SEND) sendLine(LPnt);
    }
}

public void OpenDiagPrompt(String zWarn, String zMsg, int zType, int zT)
{
    // Sets the prompt's title, message, button mask and lifetime; draw closes it after zT ms.
    DiagWarning = zWarn;
    DiagTxtMsg = zMsg;
    DiagPrompt = zType;
    DiagTime   = zT;
    DiagMillis = millis();
    drawFlag = 1;
}


public void PLAY_Next()
{
    // Called when the robot sends "#P"; does nothing while paused or stopped.
    if (PAUSE) return;
    if (!(PLAY)) return;
    if (PLAY_Inc > 0) {
        // Forward at the last line: with repeat on, LPnt becomes -1 so the step below lands on 0;
        // without it playback ends.
        if (LPnt >= LDph-1) {
            if (PLAY_REP){
                if (!PAUSE) LPnt = -1;
            } else {
                PLAY = false;
                PAUSE = false;
                return;
                }
            }
        }
    else if (PLAY_Inc < 0 ) {
        if (LPnt == 0) {
            if (PLAY_REP){
                if (!PAUSE) LPnt = LDph;
            } else {
                PLAY = false;
                PAUSE = false;
                return;
                }
            }
        }
    LPnt += PLAY_Inc;
    // Disabled lines are skipped in the play direction; for an enabled line "PF." goes out first,
    // then the frame, and the view scrolls to it.
    if (findEnLine(PLAY_Inc)>=0) {
        msgTx = "PF.";
        usbPortWrite(msgTx);
        sendLine(LPnt);
        View_LPnt();
        setListSY();
        if (DEBUG) println("Sent line:" + str(LPnt));
        }
    drawFlag = 1;
}


public void sendExpRq()
{
    msgTx = "SE.";
    usbPortWrite(msgTx);
    drawFlag = 1;
}


public void sendGoToCmd(int zV)
{
    // Preset pose n goes out as "TGn.", e.g. "TG2.".
    msgTx = "TG" + str(zV)+ ".";
    // Only in live mode: the current line is then labelled with the pose, and its Ctrl becomes 1
    // (Move) for button 3 or 0 (GoTo) otherwise, dropping any pause.
    if (SEND) {
        usbPortWrite(msgTx);
        if (zV == 3) {
            Ctrl[LPnt] = 1;
        } else {
            Ctrl[LPnt] = 0;
            }
        // Step and Ctrl are kept for the #V reply that fills in this line's angles.
        StepSend = Step[LPnt];
        CtrlSend = Ctrl[LPnt];
        if (zV == 0) {
            ListText[LPnt] = "GoTo REST";
        } else if (zV == 1) {
            ListText[LPnt] = "GoTo READY";
        } else if (zV == 2) {
            ListText[LPnt] = "GoTo STAND";
        } else if (zV == 3) {
            ListText[LPnt] = "MoveTo WALK";
        }
    }
    drawFlag = 1;
}


public void sendLine(int zLPnt)
{
    // Frame message: "T[", 22 three-digit fields in file order, then "].", 70 characters in all.
    msgTx = "T[";
    msgTx += get3digit(SFRH[zLPnt]) + get3digit(SFRK[zLPnt]) + get3digit(SFRA[zLPnt]);
    msgTx += get3digit(SMRH[zLPnt]) + get3digit(SMRK[zLPnt]) + get3digit(SMRA[zLPnt]);
    msgTx += get3digit(SRRH[zLPnt]) + get3digit(SRRK[zLPnt]) + get3digit(SRRA[zLPnt]);
    msgTx += get3digit(SRLH[zLPnt]) + get3digit(SRLK[zLPnt]) + get3digit(SRLA[zLPnt]);
    msgTx += get3digit(SMLH[zLPnt]) + get3digit(SMLK[zLPnt]) + get3digit(SMLA[zLPnt]);
    msgTx += get3digit(SFLH[zLPnt]) + get3digit(SFLK[zLPnt]) + get3digit(SFLA[zLPnt]);
    msgTx += get3digit(SHP[zLPnt]) + get3digit(SHT[zLPnt]) + get3digit(Step[zLPnt]);
    msgTx += get3digit(Ctrl[zLPnt]) + "].";
    // StepSend and CtrlSend are updated even when not sending.
    StepSend = Step[zLPnt];
    CtrlSend = Ctrl[zLPnt];
    if (SEND) {
        usbPortWrite(msgTx);
        // Each live frame restarts the ping watchdog.
        PingRxCnt = PingRxCntMax;
        }
    drawFlag = 1;
}


public void Send_PAUSE()
{
    // Needs live mode and running playback.
    if (!(SEND)) return;
    if (!(PLAY)) return;
    if (!(PAUSE)) {
        PAUSE = true;
    } else {
        // A second press resumes through Send_PLAY; a right-click resume first reverses the
        // direction.
        if (mB == RIGHT) PLAY_Inc = -PLAY_Inc;
        Send_PLAY();
        }
    drawFlag = 1;
}


public void Send_PLAY()
{
    if (!(SEND)) return;
    if (DEBUG) println("LPnt:" + str(LPnt) + "  LDph:" + str(LDph));
    // The direction comes from the button only when starting, not when resuming from pause.
    if (!(PAUSE)) {
        if (mB == LEFT){PLAY_Inc = 1;}
        else           {PLAY_Inc = -1;}
        }
    if (PLAY_Inc > 0) {
        if (LPnt == LDph-1) LPnt = 0;
        } else if (PLAY_Inc < 0 ) {
        if (LPnt==0) return;
        }
    // Starts at the first enabled line in the play direction; the robot then asks for each further
    // frame with "#P".
    if (findEnLine(PLAY_Inc)>=0) {
        PLAY = true;
        PAUSE = false;
        msgTx = "PF.";
        usbPortWrite(msgTx);
        sendLine(LPnt);
        View_LPnt();
        }
    drawFlag = 1;
}


public void sendReqVals()
{
    // "TV0." asks the robot for its angles; the "#V" reply is stored into the current line.
    msgTx = "TV0.";
    usbPortWrite(msgTx);
    drawFlag = 1;
}


public void sendRESET()
{
    // Resets the list to one default line and forgets the robot type and values, then sends "!."
    // to the robot.
    ClearArrays();
    Ed_ClearLine(0);
    LP0 = -4;
    LPnt = 0;
    LDph = 1;
    RobotType = false;
    ReqVal = false;
    PingRxCnt = 0;
    Ping = 0;
    WinAppCnt = 200;
    LoadedSv = false;
    msgTx = "!.";
    usbPortWrite(msgTx);
    drawFlag = 1;
}


public void sendServoDet()
{
    if (!(SEND)) return;
    // Live mode only: a left-click sends "SC1." and a right-click "SC0.".
    if (mB == LEFT) {
        msgTx = "SC1.";
    } else {
        msgTx = "SC0.";
        }
    usbPortWrite(msgTx);
    drawFlag = 1;
}


public void Send_STEP()
{
    if (!(SEND)) return;
    int   zNext = 1;
    // Left-click steps to the next line, right-click to the previous; unlike playback it does not
    // skip disabled lines.
    if (mB == LEFT) zNext = LPnt+1;
    else zNext = LPnt-1;
    // Stops at either end of the list.
    if (zNext < 0) return;
    if (zNext >= LDph) return;
    LPnt = zNext;
    sendLine(LPnt);
    View_LPnt();
    drawFlag = 1;
}


public void Send_STOP()
{
    // Stops playback; live mode stays on.
    PLAY = false;
    PAUSE = false;
    drawFlag = 1;
}


public void setCursorWait(int zW)
{
    cursor(WAIT);
    // Deadline after which draw restores the arrow.
    cursorWait = millis() + zW;
}


public void Toggle_DEBUG()
{
    // A right-click turns debug off here and on the robot; a left-click turns it on in both.
    if (mB == RIGHT) {
        usbPortWrite("DB0.");
        msgRx = "DEBUG is OFF";
        DEBUG = false;
    } else {
        DEBUG = true;
        usbPortWrite("DB1.");
        msgRx = "DEBUG is ON";
        }
    drawFlag = 1;
}


public void ToggleLinkF()
{
    LinkF = !LinkF;
    drawFlag = 1;
}

public void ToggleLinkM()
{
    LinkM = !LinkM;
    drawFlag = 1;
}

public void ToggleLinkR()
{
    LinkR = !LinkR;
    drawFlag = 1;
}


public void Toggle_REPEAT()
{
    if (PLAY_REP) {
        PLAY_REP = false;
    } else {
        PLAY_REP = true;
        }
    drawFlag = 1;
}


public void Toggle_Send()
{
    // Live mode can be entered only while pings arrive; without them SEND is forced off.
    if (!(PingRx)) {
        SEND = false;
        return;
        }
    SEND = !SEND;
    drawFlag = 1;
    // Entering live mode sends the current line so the robot takes that pose; leaving it stops
    // playback.
    if (SEND) sendLine(LPnt);
    else {
        PLAY = false;
        PAUSE = false;
        }
}


public void usbPortOp()
{
    // Skips the poll while usbPortWrite is appending.
    if (usbLoad) return;
    usbLen = usbBuff.length();
    // Idle: counts down to a keepalive, which sends "AP6.", asks for the robot type until it is
    // known, and asks for the angles once per connection or reset.
    if (usbLen < 1) {
        WinAppCnt--;
        if (WinAppCnt<1) {
            WinAppCnt = 100;
            usbPortWrite("AP6.");
            if (!RobotType) usbPortWrite("AQ.");
            if (!ReqVal){
                ReqVal = true;
                usbPortWrite("TV0.");
                }
            // The lamp shows for 100 frames, about a second, after each keepalive.
            Ping = 100;
            if(mON == 0) drawFlag = 1;
            }
        return;
        }
    // Send the buffer in chunks of at most usbWriteMax characters
    if (usbLen <= usbWriteMax) {
        // At most usbWriteMax characters go out per poll, e.g. a 70-character frame leaves as 32,
        // 32 and 6 over three polls.
        usbPort.write(usbBuff);
        usbBuff = "";
        usbLen = 0;
    } else {
        usbPort.write(usbBuff.substring(0,usbWriteMax));
        usbBuff = usbBuff.substring(usbWriteMax,usbBuff.length());
        usbLen = usbBuff.length();
        }
}


public void usbPortWrite(String zmsg)
{
    // Messages are queued rather than written, so those from one event leave in order through
    // usbPortOp.
    usbLoad = true;
    if(comFlag>0){
        usbBuff += zmsg;
        if(DEBUG) println("Tx> " + zmsg);
    } else {
        // With no port open, the queue is dropped.
        usbBuff ="";
        }
    usbLoad = false;
}

  // set the help text for the screen region under the mouse, InAct flags regions that act on the robot
  public void Help_Message() {
    // Starts from "-" with InAct 0 on each call; the first matching region sets the text and
    // returns.
    Help$ = "-";
    InAct = 0;
    // top row of command buttons
    if (mY >= 13 && mY <= 89) {
      // Top buttons; InAct 1 marks those that act on the robot.
      if (mX >= 454 && mX <= 522) {
        Help$ = "Send a RESET command";
        InAct = 1;
        return;
      }
      if (mX >= 533 && mX <= 601) {
        Help$ = "Send a GoTo REST command";
        InAct = 1;
        return;
      }
      if (mX >= 610 && mX <= 679) {
        Help$ = "Send a GoTo READY command";
        InAct = 1;
        return;
      }
      if (mX >= 690 && mX <= 757) {
        Help$ = "Send a GoTo STAND command";
        InAct = 1;
        return;
      }
      if (mX >= 766 && mX <= 834) {
        Help$ = "Send a GoTo WALK command";
        InAct = 1;
        return;
      }
      if (mX >= 846 && mX <= 915) {
        Help$ = "Request all servo values from ESP32 micro";
        InAct = 1;
        return;
      }
      if (mX >= 926 && mX <= 994) {
        Help$ = "Button not defined";
        return;
      }
      if (mX >= 1003 && mX <= 1072) {
        Help$ = "Attach/detach all servos";
        InAct = 2;
        return;
      }
      if (mX >= 1240 && mX <= 1310) {
        Help$ = "Button not defined";
        return;
      }
      if (mX >= 1320 && mX <= 1389) {
        Help$ = "Button not defined";
        return;
      }
      if (mX >= 1400 && mX <= 1469) {
        Help$ = "Button not defined";
        return;
      }
      if (mX >= 1482 && mX <= 1549) {
        Help$ = "Button not defined";
        return;
      }
      if (mX >= 1561 && mX <= 1630) {
        Help$ = "Button not defined";
        return;
      }
      if (mX >= 1641 && mX <= 1709) {
        Help$ = "Open a saved file";
        return;
      }
      if (mX >= 1720 && mX <= 1790) {
        // The save hint depends on whether a file is loaded.
        if (FilenameLoaded.length() > 0) {
          Help$ = "Save file:  " + FilenameLoaded + "  to PC HDD";
        } else {
          Help$ = "Save file to PC HDD - Inactive";
        }
      }
      if (mX >= 1799 && mX <= 1868) {
        Help$ = "Save list to a specified file";
        return;
      }
    }
    // view tabs
    if (mY >= 100 && mY <= 142) {
      if (mX >= 74 && mX <= 238) {
        Help$ = "Top view tab";
        return;
      }
      if (mX > 238 && mX <= 402) {
        Help$ = "Front view tab";
        return;
      }
      if (mX > 402 && mX <= 563) {
        Help$ = "Head pan/tilt view tab";
        return;
      }
    }
    // Joint hints depend on the tab, since each joint sits in a different box on each view.
    if (TabPnt == 0) {
      // top view
      if (mX >= 275 && mX <= 344) {
        if (mY >= 326 && mY <= 366) {
          Help$ = "Click-drag to move FR ankle joint";
          InAct = 1;
          return;
        }
        if (mY >= 670 && mY <= 709) {
          Help$ = "Click-drag to move FL ankle joint";
          InAct = 1;
          return;
        }
      }
      if (mX >= 330 && mX <= 399) {
        if (mY >= 381 && mY <= 421) {
          Help$ = "Click-drag to move FR knee joint";
          InAct = 1;
          return;
        }
        if (mY >= 616 && mY <= 654) {
          Help$ = "Click-drag to move FL knee joint";
          InAct = 1;
          return;
        }
      }
      if (mX >= 385 && mX <= 454) {
        if (mY >= 438 && mY <= 476) {
          Help$ = "Click-drag to move FR hip joint";
          InAct = 1;
          return;
        }
        if (mY >= 561 && mY <= 600) {
          Help$ = "Click-drag to move FL hip joint";
          InAct = 1;
          return;
        }
      }
      if (mX >= 558 && mX <= 624) {
        if (mY >= 162 && mY <= 202) {
          Help$ = "Click-drag to move MR ankle joint";
          InAct = 1;
          return;
        }
        if (mY >= 836 && mY <= 874) {
          Help$ = "Click-drag to move ML ankle joint";
          InAct = 1;
          return;
        }
        if (mY >= 246 && mY <= 285) {
          Help$ = "Click-drag to move MR knee joint";
          InAct = 1;
          return;
        }
        if (mY >= 750 && mY <= 790) {
          Help$ = "Click-drag to move ML knee joint";
          InAct = 1;
          return;
        }
        if (mY >= 330 && mY <= 370) {
          Help$ = "Click-drag to move MR hip joint";
          InAct = 1;
          return;
        }
        if (mY >= 667 && mY <= 706) {
          Help$ = "Click-drag to move ML hip joint";
          InAct = 1;
          return;
        }
      }
      if (mX >= 846 && mX <= 918) {
        if (mY >= 326 && mY <= 366) {
          Help$ = "Click-drag to move RR ankle joint";
          InAct = 1;
          return;
        }
        if (mY >= 670 && mY <= 709) {
          Help$ = "Click-drag to move RL ankle joint";
          InAct = 1;
          return;
        }
      }
      if (mX >= 793 && mX <= 860) {
        if (mY >= 381 && mY <= 421) {
          Help$ = "Click-drag to move RR knee joint";
          InAct = 1;
          return;
        }
        if (mY >= 616 && mY <= 654) {
          Help$ = "Click-drag to move RL knee joint";
          InAct = 1;
          return;
        }
      }
      if (mX >= 737 && mX <= 808) {
        if (mY >= 438 && mY <= 476) {
          Help$ = "Click-drag to move RR hip joint";
          InAct = 1;
          return;
        }
        if (mY >= 561 && mY <= 600) {
          Help$ = "Click-drag to move RL hip joint";
          InAct = 1;
          return;
        }
      }
      if (mX >= 1001 && mX <= 1072) {
        if (mY >= 167 && mY <= 207) {
          Help$ = "Click-drag to move all hip joints";
          InAct = 1;
          return;
        }
        if (mY >= 225 && mY <= 264) {
          Help$ = "Click-drag to move all knee joints";
          InAct = 1;
          return;
        }
        if (mY >= 281 && mY <= 320) {
          Help$ = "Click-drag to move all ankle joints";
          InAct = 1;
          return;
        }
      }
      if (mY >= 500 && mY <= 536) {
        if (mX >= 291 && mX <= 336) {
          Help$ = "Link front leg joints - click to toggle";
          return;
        }
        if (mX >= 572 && mX <= 619) {
          Help$ = "Link middle leg joints - click to toggle";
          return;
        }
        if (mX >= 862 && mX <= 907) {
          Help$ = "Link rear leg joints - click to toggle";
          return;
        }
      }
      if (mX >= 1050 && mX <= 1116 && mY >= 803 && mY <= 878) {
        Help$ = "Copy current angles to the Windows clipboard";
        return;
      }
    } else if (TabPnt == 1) {
      // front view
      if (mY >= 635 && mY <= 676) {
        if (mX >= 354 && mX <= 424) {
          Help$ = "Click-drag to move FR ankle joint";
          InAct = 1;
          return;
        }
        if (mX >= 772 && mX <= 842) {
          Help$ = "Click-drag to move FL ankle joint";
          InAct = 1;
          return;
        }
      }
      if (mY >= 700 && mY <= 740) {
        if (mX >= 458 && mX <= 526) {
          Help$ = "Click-drag to move FR knee joint";
          InAct = 1;
          return;
        }
        if (mX >= 670 && mX <= 740) {
          Help$ = "Click-drag to move FL knee joint";
          InAct = 1;
          return;
        }
      }
      if (mY >= 575 && mY <= 614) {
        if (mX >= 456 && mX <= 524) {
          Help$ = "Click-drag to move FR hip joint";
          InAct = 1;
          return;
        }
        if (mX >= 670 && mX <= 740) {
          Help$ = "Click-drag to move FL hip joint";
          InAct = 1;
          return;
        }
      }
      if (mY >= 434 && mY <= 472) {
        if (mX >= 180 && mX <= 249) {
          Help$ = "Click-drag to move MR ankle joint";
          InAct = 1;
          return;
        }
        if (mX >= 944 && mX <= 1011) {
          Help$ = "Click-drag to move ML ankle joint";
          InAct = 1;
          return;
        }
      }
      if (mY >= 522 && mY <= 560) {
        if (mX >= 288 && mX <= 356) {
          Help$ = "Click-drag to move MR knee joint";
          InAct = 1;
          return;
        }
        if (mX >= 838 && mX <= 908) {
          Help$ = "Click-drag to move ML knee joint";
          InAct = 1;
          return;
        }
      }
      if (mY >= 452 && mY <= 493) {
        if (mX >= 373 && mX <= 442) {
          Help$ = "Click-drag to move MR hip joint";
          InAct = 1;
          return;
        }
        if (mX >= 755 && mX <= 824) {
          Help$ = "Click-drag to move ML hip joint";
          InAct = 1;
          return;
        }
      }
      if (mY >= 199 && mY <= 239) {
        if (mX >= 371 && mX <= 442) {
          Help$ = "Click-drag to move RR ankle joint";
          InAct = 1;
          return;
        }
        if (mX >= 754 && mX <= 823) {
          Help$ = "Click-drag to move RL ankle joint";
          InAct = 1;
          return;
        }
      }
      if (mY >= 352 && mY <= 391) {
        if (mX >= 371 && mX <= 441) {
          Help$ = "Click-drag to move RR knee joint";
          InAct = 1;
          return;
        }
        if (mX >= 753 && mX <= 824) {
          Help$ = "Click-drag to move RL knee joint";
          InAct = 1;
          return;
        }
      }
      if (mY >= 291 && mY <= 331) {
        if (mX >= 456 && mX <= 527) {
          Help$ = "Click-drag to move RR hip joint";
          InAct = 1;
          return;
        }
        if (mX >= 668 && mX <= 736) {
          Help$ = "Click-drag to move RL hip joint";
          InAct = 1;
          return;
        }
      }
      if (mX >= 1001 && mX <= 1072) {
        if (mY >= 167 && mY <= 207) {
          Help$ = "Click-drag to move all hip joints";
          InAct = 1;
          return;
        }
        if (mY >= 225 && mY <= 264) {
          Help$ = "Click-drag to move all knee joints";
          InAct = 1;
          return;
        }
        if (mY >= 281 && mY <= 320) {
          Help$ = "Click-drag to move all ankle joints";
          InAct = 1;
          return;
        }
      }
      if (mX >= 578 && mX <= 620) {
        if (mY >= 245 && mY <= 292) {
          Help$ = "Link rear leg joints - click to toggle";
          return;
        }
        if (mY >= 481 && mY <= 529) {
          Help$ = "Link middle leg joints - click to toggle";
          return;
        }
        if (mY >= 632 && mY <= 681) {
          Help$ = "Link front leg joints - click to toggle";
          return;
        }
      }
      if (mX >= 1050 && mX <= 1116 && mY >= 803 && mY <= 878) {
        Help$ = "Copy current angles to the Windows clipboard";
        return;
      }
    } else if (TabPnt == 2) {
      // head pan/tilt view
      if (mX >= 474 && mX <= 546 && mY >= 291 && mY <= 329) {
        Help$ = "Head tilt slider - click and drag L/R to adjust";
        return;
      }
      if (mX >= 406 && mX <= 476 && mY >= 691 && mY <= 731) {
        Help$ = "Head pan slider - click and drag L/R to adjust";
        return;
      }
      if (mX >= 1050 && mX <= 1116 && mY >= 803 && mY <= 878) {
        Help$ = "Copy current angles to the Windows clipboard";
        return;
      }
    }
    // list editing buttons
    if (mX >= 1161 && mX <= 1230) {
      // Editor button column.
      if (mY >= 103 && mY <= 178) {
        Help$ = "Button not defined";
        return;
      }
      if (mY >= 190 && mY <= 265) {
        Help$ = "Insert a new list line  - L-Click after, R-click before";
        return;
      }
      if (mY >= 275 && mY <= 350) {
        Help$ = "Delete current or selected line(s)  - SHIFT delete all lines";
        return;
      }
      if (mY >= 361 && mY <= 437) {
        Help$ = "Enable/disable current or selected line(s)";
        return;
      }
      if (mY >= 446 && mY <= 520) {
        Help$ = "Cut selected line(s) to the apps copy buffer";
        return;
      }
      if (mY >= 531 && mY <= 605) {
        // Wording follows the copy count.
        if (CopyCnt == 1) {
          Help$ = "is 1 line";
        } else {
          Help$ = "are " + str(CopyCnt) + " lines";
        }
        Help$ = "Copy selected line(s) - there " + Help$ + " in the apps copy buffer";
        return;
      }
      if (mY >= 617 && mY <= 691) {
        if (CopyCnt == 1) {
          Help$ = "1 line";
        } else {
          Help$ = str(CopyCnt) + " lines";
        }
        Help$ = "Paste " + Help$ + " from the apps copy buffer";
        return;
      }
      if (mY >= 703 && mY <= 773) {
        Help$ = "Move selected lines(s) up the list";
        return;
      }
      if (mY >= 788 && mY <= 858) {
        Help$ = "Move selected lines(s) down the list";
        return;
      }
    }
    // List and play hints apply only while the file dialog is closed.
    if (FileDiag < 1) {
      if (ListArea) {
        if (mX <= 1277) {
          // The select column hint carries the selected count.
          Help$ = "Line select column  -  " + str(SelCnt) + " line(s) selected";
        }
        if (mX > 1277 && mX <= 1824) {
          if (mLine < 0) {
            Help$ = "List region";
            return;
          }
          Help$ = "Line " + str(mLine + 1);
          // On a value row the column names the leg, head or control, and the row names the servo
          // or value.
          if (mRow > 0) {
            // column names the leg, head or control
            switch (mColm) {
            case 0:
              Help$ += " front right leg ";
              break;
            case 1:
              Help$ += " middle right leg ";
              break;
            case 2:
              Help$ += " rear right leg ";
              break;
            case 3:
              Help$ += " rear left leg ";
              break;
            case 4:
              Help$ += " middle left leg ";
              break;
            case 5:
              Help$ += " front left leg ";
              break;
            case 6:
              Help$ += " head ";
              break;
            case 7:
              Help$ += " control: ";
              break;
            default:
              break;
            }
            if (mColm < 6) {
              switch (mRow) {
              case 1:
                Help$ += "hip servo";
                break;
              case 2:
                Help$ += "knee servo";
                break;
              case 3:
                Help$ += "ankle servo";
                break;
              default:
                break;
              }
            } else if (mColm < 7) {
              if (mRow == 1) {
                Help$ += "pan servo";
              } else if (mRow == 2) {
                Help$ += "tilt servo";
              } else {
                Help$ += "servos";
              }
            } else {
              // control value holds pause in tens and move type in units
              mPause = Ctrl[mLine] / 10;
              // e.g. Ctrl 31 gives mPause 3 and mType 1.
              mType = Ctrl[mLine] - 10 * mPause;
              switch (mRow) {
              case 1:
                Help$ += "move steps = " + str(Step[mLine]);
                break;
              case 2:
                Help$ += "move type = ";
                if (mType == 0) {
                  Help$ += "'GoTo' target directly";
                } else if (mType == 1) {
                  Help$ += "'Move' to target raising/lowering legs";
                } else if (mType == 2) {
                  Help$ += "'ToRest' detaches servos after GoTo";
                }
                break;
              case 3:
                Help$ += "pause in 100ms units = ";
                // The pause reads "zero delay", in ms below 10 (e.g. 5 gives 500ms), or in seconds
                // from 10 up.
                if (mPause == 0) {
                  Help$ += "zero delay";
                } else if (mPause < 10) {
                  Help$ += str(mPause * 100) + "ms";
                } else {
                  Help$ += str(0.1f * mPause) + " sec";
                }
                break;
              default:
                break;
              }
            }
          } else if (mColm < 7) {
            // The title row invites a click to edit.
            Help$ += " text field - click to edit";
          } else {
            Help$ += " control column";
          }
        }
        // list scroll bar
        if (mX > 1824) {
          // Scroll bar parts from top to bottom, matching the regions in mousePressed.
          if (mY <= 142) {
            Help$ = "Move lines down to view upper list region";
            return;
          }
          if (mY <= 188) {
            Help$ = "Move lines down to view 1st list line";
            return;
          }
          if (mY <= 769) {
            if (SliderEn) {
              Help$ = "List slider - click-n-drag to view list lines";
              return;
            }
            Help$ = "List slider - inactive";
            return;
          }
          if (mY <= 813) {
            Help$ = "Move lines up to view last list line";
            return;
          }
          Help$ = "Move lines up to view lower list region";
          return;
        }
      }
      // play control buttons
      if (mY >= 864 && mY <= 939) {
        if (mX >= 1266 && mX <= 1335) {
          Help$ = "PLAY a sequence of commands - L/R";
          InAct = 1;
          return;
        }
        if (mX >= 1345 && mX <= 1412) {
          Help$ = "PAUSE the playing of a command sequence";
          InAct = 1;
          return;
        }
        if (mX >= 1421 && mX <= 1489) {
          Help$ = "STOP the playing of a command sequence";
          InAct = 1;
          return;
        }
        if (mX >= 1500 && mX <= 1568) {
          Help$ = "STEP through a list of commands - L/R";
          InAct = 1;
          return;
        }
        if (mX >= 1576 && mX <= 1645) {
          Help$ = "REPEAT playing the sequence";
          return;
        }
        if (mX >= 1655 && mX <= 1723) {
          Help$ = "Copy all lines (or selected) to the Windows clipboard";
          return;
        }
        if (mX >= 1733 && mX <= 1800) {
          Help$ = "Toggle send data to SpidaBot ON/OFF";
          return;
        }
      }
    } else {
      // file dialog is open
      if (mX >= 1241 && mX <= 1823 && mY >= 102 && mY <= 854) {
        if (FileCnt < 1) {
          Help$ = "folder is empty";
        } else {
          Help$ = str(FileCnt) + " file(s), click one to select it";
        }
        Help$ = "File list  -  " + Help$;
        return;
      }
      if (mX >= 1261 && mX <= 1652 && mY >= 865 && mY <= 904) {
        Help$ = "Selected filename field  -  click to edit filename";
        return;
      }
      if (mX >= 1680 && mX <= 1801) {
        if (mY >= 865 && mY <= 899) {
          Help$ = "File list action -  left-click to initiate, right-click to change";
          return;
        }
        if (mY >= 906 && mY <= 939) {
          Help$ = "Cancel file list action, and close this dialog, or use ESC key";
          return;
        }
      }
    }
    // status bar
    if (mY >= 913 && mY <= 949) {
      if (mX >= 165 && mX <= 267) {
        Help$ = "USB port";
        if (comFlag < 1) {
          Help$ += " disconnected  -  click-left to connect";
          return;
        }
        Help$ += " connected  -  click-right to disconnect";
        return;
      }
      if (mX >= 272 && mX <= 287) {
        if (comFlag < 1) {
          Help$ = " - No connection";
        } else if (PingRx) {
          Help$ = " - GREEN - SpidaBot is connected";
        } else {
          Help$ = " - RED - SpidaBot is not connected";
        }
        Help$ = "USB link active lamp" + Help$;
        return;
      }
      if (mX >= 310 && mX <= 1226) {
        Help$ = "Hello";
        return;
      }
    }
    if (mY >= 909 && mY <= 973 && mX >= 25 && mX <= 87) {
      Help$ = "Windows app written in Processing 1.3.4";
      return;
    }
    if (mY >= 954 && mY <= 975 && mX >= 1720 && mX <= 1876) {
      Help$ = "Author: Sample Writer     Released: 21/04/2025";
      return;
    }
  }

//////////////////////////////

public void Ed_AdjMove() {
  // Ctrl holds wait*10 + move
  int zD = -1;
  int zW = -1;

  println(Ctrl[LPnt]);
  // adjust move
  zD = Ctrl[LPnt] / 10;
  // Ctrl splits into zD, the tens, and zW, the units.
  zW = Ctrl[LPnt] - (zD*10);
  print(str(zD)+"   "+str(zW));

  // Left-click steps the move type forward, right-click back, wrapping within 0 to 2, e.g. Ctrl 32
  // left becomes 30 and 30 right becomes 32; the tens are kept.
  if (mB == LEFT) {
    zW += 1;
  } else {
    zW -= 1;
  }

  if (zW < 0) { zW = 2; }
  if (zW > 2) { zW = 0; }

  Ctrl[LPnt] = zD*10+(zW);
  println("   "+str(zD)+"   "+str(zW));
  println(Ctrl[LPnt]);
  drawFlag = 1;
}

//////////////////////////////

public void Ed_AdjSliderL() {
  // SLIDER
  // full screen drag
  if (!SliderEn) { return; } // no slider for entire list

  // Presses at or above y 188 are the arrow and go-to-top buttons, not the track.
  if (mY <= 188) { return; } // top of list

  // Captures the thumb so later drags come back here through mouseDragged.
  sliderDwn = SLIDERL;

  // A click on the track above or below the thumb jumps: LP0 = (mY - 188) × (LDph + 4) / 580 - 4,
  // e.g. 20 lines and mY 478 give 290 × 24 / 580 - 4 = 8.
  if (mY < SliderY) {
    LP0 = ((mY-SliderR0)*(LDph+4)/(SliderR1-SliderR0))-4;
    LP0Dwn = LP0;

  } else if (mY > (SliderY + SliderH)) {

    LP0 = ((mY-SliderR0)*(LDph+4)/(SliderR1-SliderR0))-4;
    LP0Dwn = LP0;

  } else {

    //// f( SliderY0, SliderY1) = f(mY, mYD ) ////////
    LP0 = LP0Dwn+(((mY-mYD)*(LDph+4)/(SliderY1-SliderY0)));
  }

  // Dragging the thumb itself moves LP0 from its value at press by the y offset scaled by (LDph +
  // 4) over the thumb's travel; the result is held between -4 and LDph-1.
  if (LP0 < -4) {
    LP0 = -4;

  } else if (LP0 > LDph-1) {
    LP0 = LDph-1;
  }
  setListSY();
  drawFlag = 1;
}

//////////////////////////////

public void Ed_AdjSteps() {
  // adjust steps
  if (mB == LEFT) {
    // Left-click raises the step count, right-click lowers it, by 10 with SHIFT or 1 without; the
    // result is held within 1 to 999, e.g. 995 + 10 gives 999.
    if (Step[LPnt] < 999) {
      if (keySHIFT) {
        Step[LPnt] += 10;
      } else {
        Step[LPnt] += 1;
      }
    }
  } else  {
    if (Step[LPnt] > 0) {
      if (keySHIFT) {
        Step[LPnt] -= 10;
      } else {
        Step[LPnt] -= 1;
      }
    }
  }
  if (Step[LPnt] > 999) { Step[LPnt] = 999; }
  if (Step[LPnt] < 1) { Step[LPnt] = 1; }
}

//////////////////////////////

public void Ed_AdjText() {
  // enter text edit mode
  TextField = true;
  // drawList places the cursor on the next repaint, when the text position is known.
  TextFieldOnce = true;
  Help$ = "Text edit mode - press <RET> to update text, or <ESC> to exit";
  // Edits a copy, so ESC leaves the title unchanged.
  TextEdit = ListText[LPnt];
  CurPnt = 0;
  cursorClr = millis();
  Cursor = false;
}

//////////////////////////////

public void Ed_AdjWait() {
  // adjust wait
  int zD = -1;
  int zM = -1;

  println(Ctrl[LPnt]);
  // Ctrl splits into zD, the pause in tens, and zM, the move type in units.
  zD = Ctrl[LPnt] / 10;
  zM = Ctrl[LPnt] - (zD*10);
  print(str(zD)+"   "+str(zM));

  // Left-click raises the pause, right-click lowers it, by 10 with SHIFT or 1 without, held within
  // 0 to 99 (up to 9.9 s), e.g. Ctrl 31 left gives 41, or 131 with SHIFT.
  if (mB == LEFT) {
    if (zD < 99) {
      if (keySHIFT) {
        zD += 10;
      } else {
        zD += 1;
      }
    }
  } else {
    if (zD > 0) {
      if (keySHIFT) {
        zD -= 10;
      } else {
        zD -= 1;
      }
    }
  }

  if (zD > 99) { zD = 99; }
  if (zD < 0) { zD = 0; }

  // The move type is kept in the units.
  Ctrl[LPnt] = (zD*10)+(zM);
  println("   "+str(zD)+"   "+str(zM));
  println(Ctrl[LPnt]);
}

//////////////////////////////

public void Ed_ClearLine( int zT ) {

  // Default pose: hips 90, knees 0, ankles 180, head 90 and 90, 50 steps, Ctrl 0 (GoTo, no pause),
  // enabled and unselected.
  ListText[zT] = "";
  En[zT] = 1;
  Sel[zT] = 0;
  SFRH[zT] = 90;
  SFRK[zT] = 0;
  SFRA[zT] = 180;
  SMRH[zT] = 90;
  SMRK[zT] = 0;
  SMRA[zT] = 180;
  SRRH[zT] = 90;
  SRRK[zT] = 0;
  SRRA[zT] = 180;
  SFLH[zT] = 90;
  SFLK[zT] = 0;
  SFLA[zT] = 180;
  SMLH[zT] = 90;
  SMLK[zT] = 0;
  SMLA[zT] = 180;
  SRLH[zT] = 90;
  SRLK[zT] = 0;
  SRLA[zT] = 180;
  SHP[zT] = 90;
  SHT[zT] = 90;
  Step[zT] = 50;
  Ctrl[zT] = 0;
}

//////////////////////////////

public void Ed_ClearSel( int zLDph ) {
  // unselect everything
  int zP = 0;
  for (zP = 0; zP < zLDph; zP++) {
    Sel[zP] = 0;
  }
  SelCnt = 0;
  SelDwn = -1;
}

//////////////////////////////
//////////////////////////////
//////////////////////////////

public void Ed_CopyAdd( int zL ) {

  // Appends line zL as 23 ints in file order plus En; CopyPnt stays at CopyCnt × 23 as long as
  // copying starts from an emptied buffer.
  CopyText[CopyCnt] = ListText[zL];

  CopyBuf[CopyPnt] = SFRH[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SFRK[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SFRA[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SMRH[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SMRK[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SMRA[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SRRH[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SRRK[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SRRA[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SRLH[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SRLK[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SRLA[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SMLH[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SMLK[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SMLA[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SFLH[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SFLK[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SFLA[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SHP[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = SHT[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = Step[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = Ctrl[zL];
  CopyPnt++;
  CopyBuf[CopyPnt] = En[zL];
  CopyPnt++;

  CopyCnt++;
}

//////////////////////////////

public void Ed_Copy_Line( int zF, int zT ) {

  // Copies every field, selection included, so a selection moves with its line.
  ListText[zT] = ListText[zF];
  En[zT] = En[zF];
  Sel[zT] = Sel[zF];
  SFRH[zT] = SFRH[zF];
  SFRK[zT] = SFRK[zF];
  SFRA[zT] = SFRA[zF];
  SMRH[zT] = SMRH[zF];
  SMRK[zT] = SMRK[zF];
  SMRA[zT] = SMRA[zF];
  SRRH[zT] = SRRH[zF];
  SRRK[zT] = SRRK[zF];
  SRRA[zT] = SRRA[zF];
  SFLH[zT] = SFLH[zF];
  SFLK[zT] = SFLK[zF];
  SFLA[zT] = SFLA[zF];
  SMLH[zT] = SMLH[zF];
  SMLK[zT] = SMLK[zF];
  SMLA[zT] = SMLA[zF];
  SRLH[zT] = SRLH[zF];
  SRLK[zT] = SRLK[zF];
  SRLA[zT] = SRLA[zF];
  SHP[zT] = SHP[zF];
  SHT[zT] = SHT[zF];
  Step[zT] = Step[zF];
  Ctrl[zT] = Ctrl[zF];
}

//////////////////////////////

public void Ed_Copy_Lines() {
  // reset 
  CopyPnt = 0;
  // A new copy replaces the buffer; with nothing selected it leaves the buffer empty.
  CopyCnt = 0;
  if (SelCnt > 0) {
    for (int zL = 0; zL < LDph; zL++) {
      if (Sel[zL] > 0) {
        Ed_CopyAdd( zL );
      }
    }
  }
  drawFlag = 1;
}

//////////////////////////////

public void Ed_CopyPaste( int zF, int zT ) {

  // Copy slot zF is read from offset zF × 23, the layout Ed_CopyAdd writes; the selection of line
  // zT is left as it was.
  ListText[zT] = CopyText[zF];
  zF = zF*23;

  SFRH[zT] = CopyBuf[zF];
  zF++;
  SFRK[zT] = CopyBuf[zF];
  zF++;
  SFRA[zT] = CopyBuf[zF];
  zF++;
  SMRH[zT] = CopyBuf[zF];
  zF++;
  SMRK[zT] = CopyBuf[zF];
  zF++;
  SMRA[zT] = CopyBuf[zF];
  zF++;
  SRRH[zT] = CopyBuf[zF];
  zF++;
  SRRK[zT] = CopyBuf[zF];
  zF++;
  SRRA[zT] = CopyBuf[zF];
  zF++;
  SRLH[zT] = CopyBuf[zF];
  zF++;
  SRLK[zT] = CopyBuf[zF];
  zF++;
  SRLA[zT] = CopyBuf[zF];
  zF++;
  SMLH[zT] = CopyBuf[zF];
  zF++;
  SMLK[zT] = CopyBuf[zF];
  zF++;
  SMLA[zT] = CopyBuf[zF];
  zF++;
  SFLH[zT] = CopyBuf[zF];
  zF++;
  SFLK[zT] = CopyBuf[zF];
  zF++;
  SFLA[zT] = CopyBuf[zF];
  zF++;
  SHP[zT] = CopyBuf[zF];
  zF++;
  SHT[zT] = CopyBuf[zF];
  zF++;
  Step[zT] = CopyBuf[zF];
  zF++;
  Ctrl[zT] = CopyBuf[zF];
  zF++;
  En[zT] = CopyBuf[zF];
}

//////////////////////////////

public void Ed_CountSel() {
  // find number of selected lines
  // result in SelCnt
  SelCnt = 0;
  // Recount over the current length.
  for (int zP = 0; zP < LDph; zP++) {
    if (Sel[zP] > 0) {
      SelCnt += 1;
    }
  }
}

//////////////////////////////

public void Ed_Cut_Lines() {
  // Checked first, because Ed_Del_Line falls back to the current line when nothing is selected.
  if (SelCnt < 1) { return; } // nothing

  Ed_Copy_Lines();
  Ed_Del_Line();
  setListH();
  setListSY();
}

//////////////////////////////

public void Ed_Del_Line() {
  // The old length is kept so the selection is cleared across every line that existed before the
  // delete.
  int zLDph = LDph;
  if (keySHIFT) {
    // SHIFT clears the list to one default line, forgets the file name and asks the robot for its
    // angles to fill that line.
    ClearArrays();
    Ed_ClearLine(0);
    LDph = 1;
    LP0 = -4;
    LPnt = 0;
    sendReqVals();
    FilenameLoaded = "";
  } else {

    Ed_CountSel();

    if (SelCnt < 1) {

      // no selection, delete line under cursor
      if (LDph == 1) {
        // Without a selection the current line is removed: a lone line is reset, the last line is
        // dropped with the cursor moving up, a middle line is overwritten by the lines after it.
        Ed_SetDefaultLine(0);
      } else if (LPnt == LDph-1) { 
        LPnt--;
        LDph -= 1 ;
      } else {    
        Ed_MoveListDwn( LPnt+1, LPnt, LDph-LPnt-1);
        LDph -= 1;
      }
    } else
      if (SelCnt != LDph) {

        // Removes the first selected line each pass; the lines moved over it carry their
        // selection, so the next pass finds the next one.
        while (SelCnt > 0) {
          int zL = Ed_findFirstSel();
          if (zL < 0) { break;} // should not happen, fail safe
          if (LDph == 1) {
            Ed_SetDefaultLine(0);
            Sel[0] = 0;
            SelCnt = 0;
          } else if (zL == LDph-1) { 
            Ed_ClearLine(zL);
            SelCnt = 0;
            LDph -=1;
          } else {

            Ed_MoveListDwn( zL+1, zL, LDph-zL-1);
            LDph -= 1;
            SelCnt -= 1;
          }
        }
      } else {

        println("SelCnt == LDph");
        // All selected - reset everything
        ClearArrays();
        // Every line selected: the list is reset as in the SHIFT case, keeping the file name.
        Ed_ClearLine(0);
        LDph = 1;
        LP0 = -4;
        LPnt = 0;
        sendReqVals();
      }
    // In live mode the line now current is sent.
    if (SEND) { sendLine(LPnt); }
  }
  // Keeps the cursor on a valid line after shrinking.
  if (LPnt > LDph-1) { LPnt = LDph-1; }
  Ed_ClearSel( zLDph );
  View_LPnt();
  setListH();
  drawFlag = 1;
}

//////////////////////////////

public void Ed_Enable_Line() {
  // make entry active/inactive
  if (SelCnt >= 1) {
    // Flips En on each selected line, or on the current line when nothing is selected.
    for (int zL = 0; zL < LDph; zL++) {
      if (Sel[zL] > 0) {
        if (En[zL] == 1) {
          En[zL] = 0;
        } else {
          En[zL] = 1;
        }
      }
    }
  } else {
    if (En[LPnt] == 1) {
      En[LPnt] = 0;
    } else {
      En[LPnt] = 1;
    }
  }
  drawFlag = 1;
}

//////////////////////////////

public int Ed_findFirstSel() {
  // find the first selected line, LDph if none
  int zL = -1;
  // Returns LDph when no line is selected.
  for (zL = 0; zL < LDph; zL++) {
    if (Sel[zL] > 0) { break; }
  }
  return zL;
}

//////////////////////////////

public void Ed_GoTo_List_End() {
  if (LDph>=9) {
    LP0 = LDph-9;
    setListSY();
    drawFlag = 1;
  }
}

//////////////////////////////

public void Ed_GoTo_List_Top() {
  LP0 = -1;
  setListSY();
  drawFlag = 1;
}

//////////////////////////////

public void Ed_MoveListDwn( int zF, int zT, int zN ) {

  // Copies zN lines from zF upward to zT upward in rising order, which moves lines to lower
  // indices correctly because each source is read before it is overwritten.
  for (int zL = 0; zL < zN; zL++) {
    Ed_Copy_Line( zF, zT );
    zF++;
    zT++;
  }
}

//////////////////////////////

public void Ed_MoveListUp( int zS, int zF, int zT ) {

  // Copies |zS - zF| + 1 lines from zF downward to zT downward, for moving lines to higher indices
  // to open a gap, e.g. zS 2, zF 4, zT 5 moves 4, 3, 2 to 5, 4, 3.
  int zNum = abs(zS-zF)+1;
  for (int zL = 0; zL < zNum; zL++) {
    Ed_Copy_Line( zF, zT );
    zF--;
    zT--;
  }
}

//////////////////////////////

public void Ed_New_Line() {
  // The list cannot grow past ArrayDepth lines.
  if (LDph == ArrayDepth) { return; }
  int zLPnt = -1;

  LDph += 1;

  if (LPnt == 0) {

    // The current line and those after it move up one index, leaving two copies of the current
    // pose; the new line is the copy after it on a left-click, or the one before it on a
    // right-click with the cursor following the original, and its title is cleared.
    Ed_MoveListUp( LPnt, LDph-2, LDph-1 );
    zLPnt = LPnt+1;

    if (mB == RIGHT) { // next line
      zLPnt = LPnt;
      LPnt++;
    }
  } else if (LPnt == LDph-1) {

    Ed_Copy_Line( LPnt, LPnt+1 );
    zLPnt = LPnt+1;

    if (mB == RIGHT) { // next line
      zLPnt = LPnt;
      LPnt++;
    }
  } else {

    Ed_MoveListUp( LPnt, LDph-2, LDph-1 );
    zLPnt = LPnt+1;

    if (mB == RIGHT) { // next line
      zLPnt = LPnt;
      LPnt++;
    }
  }

  ListText[zLPnt] = "";

  // While blank rows show above the list the view scrolls by one; otherwise it scrolls only to
  // keep the cursor within ten rows.
  if (LP0 < 0) {
    LP0 += 1;
  } else if (LP0 < LPnt-9) {
    LP0=LPnt-9;
  }

  View_LPnt();
  setListH();
  setListSY();
  drawFlag = 1;
}

//////////////////////////////

public void Ed_Paste_Lines() {
  // copy servo values
  if (CopyCnt < 1) {return;}
  // Refused when the pasted lines would not fit.
  if (CopyCnt+LDph >= ArrayDepth) { return; }// limit range
  if (SelCnt > 0) { Ed_ClearSel( LDph ); }// unselect all

  // Left-click inserts after the current line, right-click at the current line's position.
  if (mB == LEFT) {

    // At the last line the copies are simply appended.
    if (LPnt == LDph-1) {
      int zCnt = CopyCnt;
      if (CopyCnt+LDph > ArrayDepth) { zCnt = ArrayDepth-LDph; }
      int zF = 0;
      int zT = LPnt+1;
      for (int zL = 0; zL < zCnt; zL++) {
        // copy
        Ed_CopyPaste( zF, zT ); // source, dest
        zF++;
        zT++;
      }
      LDph += zCnt;
    } else {// more remaining

      // step 1 shift existing contents
      int zT = LDph+CopyCnt-1;
      int zF = LDph-1;
      int zCnt = LDph-LPnt;
      for (int zL = 0; zL < zCnt; zL++) {
        Ed_Copy_Line( zF, zT );
        zF--;
        zT--;
      }
      // step 2 insert copied servos
      zF = 0;
      zT = LPnt+1;

      for (int zL = 0; zL < CopyCnt; zL++) {
        Ed_CopyPaste( zF, zT ); // source, dest
        zF++;
        zT++;
      }
      LDph += CopyCnt;
    }
  } else { // right clk

    // step 1 shift existing contents
    int zT = LDph+CopyCnt-1;
    // Same shift as above, but the copies are written from LPnt onward.
    int zF = LDph-1;
    int zCnt = LDph-LPnt;
    for (int zL = 0; zL < zCnt; zL++) {
      Ed_Copy_Line( zF, zT );
      zF--;
      zT--;
    }
    // step 2 insert copied servos
    zF = 0;
    zT = LPnt;

    for (int zL = 0; zL < CopyCnt; zL++) {
      Ed_CopyPaste( zF, zT ); // source, dest
      zF++;
      zT++;
    }
    LDph += CopyCnt;
    // The cursor moves down one line.
    LPnt += 1;
  }
  View_LPnt();
  setListH();
  setListSY();
  drawFlag = 1;
}

//////////////////////////////

public void Ed_Scroll_List_Dwn() {
  // Shows earlier lines by lowering LP0, down to -4.
  if (LP0 > -4) {
    LP0--;
    setListH();
    setListSY();
    drawFlag = 1;
  }
}

//////////////////////////////

public void Ed_Scroll_List_Up() {
  // Shows later lines, until the last line reaches the top row.
  if (LP0 < LDph-1) {
    LP0++;
    setListSY();
    drawFlag = 1;
  }
}

//////////////////////////////

public void Ed_selectLine() {
  // toggle selection of line under mouse (mLine), or select a range with shift
  // mLine is -1 when mouse is not on list
  if (mLine < 0) { return; }

  // With SHIFT and an earlier click, every line from the anchor to this one takes the anchor's
  // selection state.
  if (keySHIFT && SelDwn >= 0) {

    Ed_SetSelectedLines( SelDwn, mLine );
  } else {
    // Otherwise the line's selection flips, it becomes the new anchor, and the SEL control is
    // captured so a drag paints the same state.
    SelDwn = mLine;
    if (Sel[mLine] == 0) {
      Sel[mLine] = 1;
    } else {
      Sel[mLine] = 0;
    }
    SelState = Sel[mLine];
    sliderDwn = SEL;
  }
  Ed_CountSel();
  // Recount again on release, after any painting drag.
  SelCntNow = true;
  drawFlag = 1;
}

//////////////////////////////

public void Ed_selectSlider() {
  // apply SelState to line under mouse while dragging
  // mLine is -1 when mouse is not on list
  int zL = mLine;
  // Processing sends moves with a button held to mouseDragged, not mouseMoved, so the line under
  // the mouse is worked out here.
  CheckListArea();
  if (mLine < 0) { return; }
  Sel[mLine] = SelState;
  if (zL != mLine) { drawFlag = 1; }
}

//////////////////////////////

public void Ed_SetDefaultLine( int zLPnt ) {

  // Same defaults as Ed_ClearLine except head pan and tilt, which keep their values.
  ListText[zLPnt] = "";
  En[zLPnt] = 1;
  Sel[zLPnt] = 0;
  SFRH[zLPnt] = 90;
  SFRK[zLPnt] = 0;
  SFRA[zLPnt] = 180;
  SMRH[zLPnt] = 90;
  SMRK[zLPnt] = 0;
  SMRA[zLPnt] = 180;
  SRRH[zLPnt] = 90;
  SRRK[zLPnt] = 0;
  SRRA[zLPnt] = 180;
  SFLH[zLPnt] = 90;
  SFLK[zLPnt] = 0;
  SFLA[zLPnt] = 180;
  SMLH[zLPnt] = 90;
  SMLK[zLPnt] = 0;
  SMLA[zLPnt] = 180;
  SRLH[zLPnt] = 90;
  SRLK[zLPnt] = 0;
  SRLA[zLPnt] = 180;
  Step[zLPnt] = 50;
  Ctrl[zLPnt] = 0;
}

// END

  public void Ed_setLine() { // double click on a line, select line
    // set line to number in mLine
    drawFlag=1;
    // A click on a line other than the current one makes it current and, in live mode, sends it.
    if (mLine<0) return;// empty line selected
    if (LPnt!=mLine) {
      LPnt = mLine;
      if (SEND) sendLine(LPnt);
    } else { // same line selected, edit the field under the mouse
      // A click on the current line edits the part under the mouse: the title row in columns 0 to
      // 6, or in column 7 the steps (row 1), move type (row 2) or pause (row 3); these edits send
      // nothing.
      if ((mRow==0)&&(mColm<=6)) { //text edit
        Ed_AdjText();
        return; // don't chaange the rest of the stuff
      }
       if ((mRow==1)&&(mColm==7)) { //steps edit
        Ed_AdjSteps();
        return; // don't chaange the rest of the stuff
      }
       if ((mRow==2)&&(mColm==7)) { //move edit
        Ed_AdjMove();
        return; // don't chaange the rest of the stuff
      }
       if ((mRow==3)&&(mColm==7)) { //wait edit
        Ed_AdjWait();
        return; // don't chaange the rest of the stuff
      }
      
      // Any other part of the current line resends it in live mode.
      if (SEND) sendLine(LPnt);
    }
  }
  
  public void Ed_SetSelectedLines(int zF, int zT){
    // A range in either direction, both ends included, takes SelState.
    if (zF==zT){
      Sel[zT]=SelState;
      return;
    }
    if (zF<zT){
      for (int zL=zF;zL<=zT;zL++){
        Sel[zL]=SelState;
      }
      return;
    }
    // negative selection
    for (int zL=zT;zL<=zF;zL++){
      Sel[zL]=SelState;    
    }
  }

  public void Ed_Shift_Line_Dwn(){
    // Needs at least two lines and a selection.
    if (LDph<2) return; //nothing to swap with
    if (SelCnt<1) return;//nothing to swap with
    int zS=-1;
    // Scans upward from the end, swapping each selected line with an unselected line just below
    // it, so a selected block moves down one as a unit, e.g. selection 0, 1, 1, 0 becomes 0, 0, 1,
    // 1 in two swaps; a block already at the end stays.
    for (int zL=LDph-1;zL>0;zL--){
      //swap in pairs
      if ((Sel[zL-1]==1)&&(Sel[zL]==0)) {
        Ed_Swap_Lines(zL, zL-1);
        Sel[zL-1]=0;
        Sel[zL]=1;
        if (zS<0) zS=zL;
      }
    }
    // zS is the lowest line moved into; the view scrolls to keep it within the first nine rows.
    if (zS>0) {
      if (zS>(LP0+8)) LP0=zS-8;
      drawFlag=1;
    }
  }
    
  public void Ed_Shift_Line_Up(){
    if (LDph<2) return; //nothing to swap with
    if (SelCnt<1) return;//nothing to swap with  
    int zS=-1;
    // Scans downward from the start, moving each selected block up one; zS is the first line moved
    // into, kept at least two rows below the top of the window.
    for (int zL=0;zL<(LDph-1);zL++){
      //swap in pairs
      if ((Sel[zL+1]==1)&&(Sel[zL]==0)) {
        Ed_Swap_Lines(zL, zL+1);
        Sel[zL+1]=0;
        Sel[zL]=1;
        if (zS<0) zS=zL;
      }
    }
    if (zS>=0){ // first selected line in the block
      if (zS<(LP0+2)) { // keep it 2 slots below the top
        LP0=zS-2;        
      }
      drawFlag=1;
    }
  }

  /**
   * Swaps two lines through the spare slot at index LDph, which exists even for a full list
   * because the arrays hold ArrayDepth + 1 lines.
   */
  public void Ed_Swap_Lines(int zA, int zB){
    Ed_Copy_Line(zA, LDph); //free line at the end of the last line of the list used as temporary storage
    Ed_Copy_Line(zB, zA); // overwrite line A with line B
    Ed_Copy_Line(LDph, zB);  
  }
 
  public void setListH(){
    // A single line needs no scrolling, so the thumb is disabled.
    if (LDph<2){
      SliderEn=false;
      return;
    }
    int zH = SliderR1-SliderR0;
    int zHS = zH*80/100; // 80% of active area for slider bar;
    // The thumb shrinks as the list grows: 80% of the 580 px track is 464, so 20 lines give 464 -
    // 20 × 464 / 200 = 418 px; long lists bottom out at 60 px.
    SliderH = zHS - LDph*zHS/ArrayDepth; //real slider height depends upon how many lines active in the list
    if (SliderH<60) SliderH=60;
    // Travel of the thumb's centre, used to scale thumb drags.
    SliderY0=SliderR0+SliderH/2;
    SliderY1=SliderR1-SliderH/2;
    SliderEn=true;
  }

  public void setListSY(){//SliderMinY and SliderMaxY
    //Set Slider Y Position 
    if (LP0<=-4){
      // LP0 at -4 puts the thumb at the top and LP0 at LDph-1 puts it at the bottom.
      SliderY=SliderR0;
      return;
    }
    if (LP0>=(LDph-1)){
      SliderY=SliderR1-SliderH;
      return;
    }
    int zCBW = (SliderR1-SliderH-SliderR0);
    int zLBS=LDph+3;
    int zLWS=LP0+4;
    // Between those, it moves in proportion: LP0 + 4 of LDph + 3 steps over the free track, e.g.
    // 20 lines, a 418 px thumb and LP0 6 give 188 + 10 × 162 / 23 = 258.
    SliderY=SliderR0+(zLWS)*zCBW/(zLBS);
  }
 
  public void setFileListSY() {
  }

  public void TextFieldBackspace(){
    // press back space key, to delette a letter before the cursor
    //if the cursort is at the beggining, than nothing
    //if the cursor is at the end, then delete the last one, and move the cursor
    if (CurPnt<=0) return;
    if (CurPnt==TextEdit.length()){
      TextEdit = TextEdit.substring(0,CurPnt-1);
      CurPnt--;
      TextFieldGetCurX();
    } else {
      // delete the character, move the characters and the cursor left
      String zLft = TextEdit.substring(0,CurPnt-1);
      String zRht = TextEdit.substring(CurPnt);
      TextEdit = zLft + zRht;
      CurPnt--;
      TextFieldGetCurX();
    }
    // Restarting the blink makes the cursor visible at once.
    cursorClr=millis();
    Cursor = true;
    drawFlag=1;
  }

  public void TextFieldCancel(){
    // The title keeps its old value, since edits live only in TextEdit.
    TextField=false; // stop the editing
    cursor(ARROW);
    drawFlag=1;
  }

  public void TextFieldDecCurPnt(){ //decrement CurPnt
    if (CurPnt<=0) return;
    CurPnt--;
    TextFieldGetCurX();
    cursorClr=millis();
    Cursor = true;
    drawFlag=1;
  }

  public void TextFieldDeleteRht(){
    if (CurPnt>=TextEdit.length())return;
    //delete a character in front of the cursor
    //if the cursor is at the end, then nothing
    //if the cursor is at the beggining, then delete
    if (CurPnt==0){
      TextEdit=TextEdit.substring(1);
    } else {
      //delete the character, move the characters left
      String zLft = TextEdit.substring(0,CurPnt);
      String zRht = TextEdit.substring(CurPnt+1);
      TextEdit = zLft+zRht; 
    }
    cursorClr=millis();
    Cursor = true;
    drawFlag=1; 
  }

  public void TextFieldEnd(){
    if (TextEdit.length()<1) return;
    CurPnt = TextEdit.length();
    TextFieldGetCurX();
    cursorClr=millis();
    Cursor = true;
    drawFlag=1;
  }

  /**
   * Ignored until drawList has measured where the text starts and cleared TextFieldOnce; then the
   * cursor goes under the click, clamped to the text's ends.
   */
  public void TextFieldFocus(){
    //point with mouse to set the cursor position in the text
    if (TextFieldOnce) return;
    if (TextEdit.length()==0) {
      CurX=CurXL;
    } else {
      textSize(FontTextField); // smaller font size 
      // Widths are measured in the list font, the size the title is drawn in.
      int zXDwn = (mX-CurXL);
      int zTW = (int) textWidth(TextEdit);
      if (zXDwn<0) { //clicked left of the text start
        CurX = CurXL;
        CurPnt = 0;
      } else{
          
        if (zXDwn>zTW){        
          CurX = CurXL+zTW;
          CurPnt = TextEdit.length();
        } else {
          CurX = mX;
          // Proportional index, e.g. 50 px into a 200 px wide, 8-character title gives 2; the
          // cursor is drawn at the click x.
          CurPnt = (mX-CurXL)*TextEdit.length()/zTW;        
        }
      }
      textSize(Font); //put it back
    }

    cursorClr=millis();
    Cursor = true;
    drawFlag=1;
  }   
  
  public void TextFieldGetCurX(){
    // calculate the X place of the cursor
    if (CurPnt==0) {
      CurX=CurXL;
      return;
    }
    textSize(FontTextField); // smaller font size 
    CurX = CurXL + (int) textWidth(TextEdit.substring(0,CurPnt));
    textSize(Font); //put it back
  }

  public void TextFieldHome(){
    if (TextEdit.length()<1) return;
    CurPnt = 0;
    TextFieldGetCurX();
    cursorClr=millis();
    Cursor = true;
    drawFlag=1;
  }

  public void TextFieldIncCurPnt(){ //increment CurPnt
    if (CurPnt>=TextEdit.length()) return;
    CurPnt++;
    // Measured in the list font, with the default size restored at the end.
    textSize(FontTextField); // smaller font size 
    if (CurPnt==TextEdit.length()){
      CurX = CurXL + (int) textWidth(TextEdit);
    } else {
      CurX = CurXL + (int) textWidth(TextEdit.substring(0,CurPnt));
    }
    cursorClr=millis();
    Cursor = true;
    drawFlag=1;
    textSize(Font); //put it back
  }

  public void TextFieldInsertLetter(){
    // insert a letter into the text field
    String zTextEdit = TextEdit;
    // Old text and cursor are saved so an insert that makes the text too wide can be undone.
    int zCurPnt=CurPnt;
    int zCurX=CurX;
    textSize(FontTextField);//Smaller text box font
    if (CurPnt==TextEdit.length()){
      //add a key at the end of the text, increment the cursor
      TextEdit = TextEdit+str(key);
      TextFieldIncCurPnt();
    } else {
      if (CurPnt==0){
        //add string before text edit
        TextEdit = str(key)+TextEdit;
        TextFieldIncCurPnt();
      } else {
        // ad as a normal thing
        String zLft = TextEdit.substring(0,CurPnt) + str(key);
        String zRht = TextEdit.substring(CurPnt);
        TextEdit = zLft + zRht;
        TextFieldIncCurPnt();
      }
    }
    // TextFieldIncCurPnt has put the 20 px font back, so 522 px here is about 470 px of the 18 px
    // text, the width of the 472 px field box. A key that would exceed this is dropped.
    if (textWidth(TextEdit)>(550-28)){ // text too wide, undo the insert
        TextEdit = zTextEdit;
        CurPnt=zCurPnt;
        CurX=zCurX;
    }
    textSize(Font); //put it back    
  }

  public void TextFieldOK(){
    // Commits the edited title to the current line; nothing is sent to the robot.
    TextField=false;
    ListText[LPnt]=TextEdit;
    cursor(ARROW);
  }
  
  public void View_LPnt(){ //scroll LP0 untill you can see the current line LPnt
    // Returns at once when LPnt lies within LP0+2..LP0+8. A line below is scrolled up to LP0+8, one
    // above LP0+1 down to LP0+1, the row Ed_GoTo_List_Top and FileRead show line 0 on.
    if (LPnt>(LP0+1)) //if LPnt is more than one below the top;
      if (LPnt<(LP0+9)) return; //if list Size=1 then LPnt=0, LP0=-4
  if (LPnt>(LP0+8)) LP0=LPnt-8;
    else if (LPnt<(LP0+1)) LP0=LPnt-1;
  }
  /**
   * Processing needs size() in settings() when a sketch runs as a plain Java class.
   */
  public void settings() {  size(1890, 980); }
  static public void main(String[] passedArgs) {
    // Launches the sketch by class name, passing on any command-line arguments.
    String[] appletArgs = new String[] { "Proc_SpidaBot_Trainer" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
