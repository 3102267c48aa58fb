import processing.core.PApplet;
import processing.core.PImage;

public class Proc_SpidaBot_Trainer extends PApplet {

//-------------------------------------------------------------------------
int Ctrl[]			= new int[ ArrayDepth1];	// Trajectory step move control data
/**
 * Ctrl and every per-frame array here are parallel, so index n holds frame line n. drawList reads
 * entries 0 to LDph-1. The Ctrl units digit holds the move type (0 GoTo, 1 Move, 2 ToRest), and
 * the digits above it hold a separate value.
 */
int En[]			= new int[ ArrayDepth1];	// Flag: array points enabled
String FileList[]	= new String[ ArrayDepth1];	// List of script files in host folder
int FileSel[]		= new int[ ArrayDepth1];	// Flag: file selected
String ListText[]	= new String[ ArrayDepth1];	// Frame Robot Training list line comment text
int Sel[]			= new int[ ArrayDepth1];	// Flag: point selected

//-------------------------------------------------------------------------
// Robot joint angles for right front leg
int SFRH[]			= new int[ ArrayDepth1 ];	// F leg joint angles array - hip joint
int SFRK[]			= new int[ ArrayDepth1 ];	// F leg joint angles array - knee joint
int SFRA[]			= new int[ ArrayDepth1 ];	// F leg joint angles array - angle joint

// Robot joint angles for right middle leg
int SMRH[]			= new int[ ArrayDepth1 ];	// M leg joint angles array - hip joint
int SMRK[]			= new int[ ArrayDepth1 ];	// M leg joint angles array - knee joint
int SMRA[]			= new int[ ArrayDepth1 ];	// M leg joint angles array - angle joint

// Robot joint angles for right rear leg
int SRRH[]			= new int[ ArrayDepth1 ];	// R leg joint angles array - hip joint
int SRRK[]			= new int[ ArrayDepth1 ];	// R leg joint angles array - knee joint
int SRRA[]			= new int[ ArrayDepth1 ];	// R leg joint angles array - angle joint

// Robot joint angles for left rear leg
int SRLH[]			= new int[ ArrayDepth1 ];	// R leg joint angles array - hip joint
int SRLK[]			= new int[ ArrayDepth1 ];	// R leg joint angles array - knee joint
int SRLA[]			= new int[ ArrayDepth1 ];	// R leg joint angles array - angle joint

// Robot joint angles for left middle leg
int SMLH[]			= new int[ ArrayDepth1 ];	// M leg joint angles array - hip joint
int SMLK[]			= new int[ ArrayDepth1 ];	// M leg joint angles array - knee joint
int SMLA[]			= new int[ ArrayDepth1 ];	// M leg joint angles array - angle joint

// Robot joint angles for left front leg
int SFLH[]			= new int[ ArrayDepth1 ];	// F leg joint angles array - hip joint
int SFLK[]			= new int[ ArrayDepth1 ];	// F leg joint angles array - knee joint
int SFLA[]			= new int[ ArrayDepth1 ];	// F leg joint angles array - angle joint

// Robot Head joint angles, step delay
int SHP[]			= new int[ ArrayDepth1 ];	// Head Pan array - head pan joint
int SHT[]			= new int[ ArrayDepth1 ];	// Head Tilt array - head tilt joint
int Step[]			= new int[ ArrayDepth1 ];	// Step Delay array - delay between movement steps


Boolean Cursor=false;			// Text edit cursor shown (on or off)

//-------------------------------------------------------------------------
String Folder= "/data/files";			// Selected local folder name
String FilenameLoaded= "";		// Current file name on loading/saving
String TextEdit = "";			// Text edit line buffer
String DiagWarning="WARNING";	// Pop diagnostic box warning message text
String DiagTxtLft="OK";			// Pop diagnostic box left button text
String DiagTxtMid="OK";			// Pop diagnostic box middle button text
String DiagTxtRht="CANCEL";		// Pop diagnostic box right button text
String DiagTxtMsg="Hello!";		// Pop diagnostic box message text
String DiagButton="";			// Pop file diagnostic box button text
String FileDiagName="";			// Pop file diagnostic box filename text
/**
 * Bit mask of visible buttons: 2 right, 4 middle, 8 left. For example, 10 shows the left and right
 * buttons and hides the middle one.
 */
int    DiagPrompt=0;			// Pop diagnostic box buttons

int FileCnt=0;					// Count of filenames in host folder
int LPnt=0;						// Frame Robot Training list current line pointer
/**
 * The last frame shown is line LDph-1.
 */
int LDph=1;						// Current Frame Robot Training list depth
/**
 * -4 puts three blank rows and the header row (line -1) above frame 0 in the ten-row window.
 */
int LP0=-4;						// Frame Robot Training list window top line pointer
int FileListX=1280;				// File List First Text Position - X
int FileListY=180;				// File List First Text Position - Y (above text row)
int FileListYI=26;				// File List Text Lines Separation - Y
int FileListPnt=-1;				// File List Selected File Pointer
int FileLP0=0;					// File List window top line pointer

int TextFieldX0;				// Text Edit Field Text Start Position - X
int TextFieldY0;				// Text Edit Field Text Start Position - Y
int boxX;						// Text Field Box Top Left Pixel Position - X
int boxY;						// Text Field Box Top Left Pixel Position - Y
int TxFldX0;					// Text Edit Field Box Top Left Pixel Position - X
int TxFldY0;					// Text Edit Field Box Top Left Pixel Position - Y
int TxFldX1;					// Text Edit Field Bottom Right Pixel Position - X
int TxFldY1;					// Text Edit Field Bottom Right Pixel Position - Y
boolean TextField=false;		// Flag: Text Edit Field box is open
boolean TextFieldOnce=false;	// Flag: Initialise Text Edit when Field is created
int CurX=1270;					// Text Edit Field Cursor Pixel Position - X
int CurXL=1270;					// Text Edit Field Cursor Pixel Position - X Last
int CurY0=876;					// Text Edit Field Cursor Pixel Start Position - Y
int CurY1=893;					// Text Edit Field Cursor Pixel End   Position - Y

boolean SliderEn=false;			// Flag: Enable Frame List Slider
int     SliderY=0;				// Frame List Slider Position
int     SliderH=0;				// Frame List Slider Size

//-------------------------------------------------------------------------
int mX;							// Mouse X pixel position
int mY;							// Mouse Y pixel position
int mXL;						// Mouse X pixel position last
int mYL;						// Mouse Y pixel position last

int mLine=0;					// Mouse picked line in Train list
int mRow=-1;					// Mouse picked row
int mColm=0;					// Mouse picked angle column
int comFlag=0;					// COM flag: < 1 shows the COM text in red

int CopyCnt=0;					// Copy Frame operation flash counter: > 0 is ON
int Ping=0;						// Serial Port Ping Enable
boolean PingRx=false;			// Serial Port Ping Receive Flag

boolean LinkF=false;			// Link checkbox: Front leg Right/Left
boolean LinkM=false;			// Link checkbox: Middle leg Right/Left
boolean LinkR=false;			// Link checkbox: Rear  leg Right/Left

boolean PLAY=false;				// Play motion record
boolean PLAY_REP=false;			// Play motion repeat feature enabled
boolean PAUSE=false;			// Play pause motion gesture feature enabled
boolean SEND=false;				// Send gesture to execute


//-------------------------------------------------------------------------
int TabPnt=0;					// Tab pointer: 0 - Legs, 1 - FwdKin, 2 - Head
int BR=255;						// Button background red
int BG=255;						// Button background green
int BB=255;						// Button background blue
int TR=0;						// Button text color red
int TG=0;						// Button text color green
int TB=0;						// Button text color blue

PImage imgTab0;					// Tab Legs
PImage imgTab1;					// Tab Fwd Kin
PImage imgTab2;					// Tab Head
PImage imgDiag;					// PopUp Error Message Image
PImage imgFile;					// PopUp File Image

String msgRx="";				// SerialPort Message Buffer
String msgTx="";				// SerialPort Message Buffer
String msgCOM="None";			// SerialPort in use at detected COMPORT
String Help$="";				// Help Line textfield


//-------------------------------------------------------------------------
public void drawCOMMsg(){
	// Only the red channel is raised. It is reset right after so later fields don't draw in red.
	if(comFlag<1){
		TR=255;						// Button text color red
	}
	drawTxtCtrField(msgCOM, 215,926);
	TR=0;						// Button text color red

	// The LED appears only while ping is enabled. It is red until a reply sets PingRx, then green.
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
int     zX0=1241+75,zY0=360;

	image(imgDiag, zX0, zY0);
	noStroke();
	fill(255,255,255);
	// The dialog image has all three buttons. Each button whose bit is clear is painted over in
	// white.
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
	// An empty warning skips the red heading line, and only the message is drawn.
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
	// Shows the angles of the current frame LPnt, so LPnt must be a valid array index. Tabs place
	// the same values at different spots.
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
	drawTxt(	"Folder: App"+Folder+"/..    has "	+str(FileCnt)+" files", 1252,118);
	drawTxtCtrField(DiagButton, 1744,878);		// OK or Save Button
	drawTxtCtrField("Cancel", 1744,919);		// Cancel Button

	zLP=FileLP0;
	zY=FileListY-10;
	stroke(0,0,0);
	if(FileCnt>0){								//  > 0 file or file selected
		// At most 27 names are shown, starting at FileLP0. zLP<FileCnt keeps reads inside the
		// filled part of FileList.
		for (zL=0; zL<27; zL++){				//  27 matches height of File List Box
			if(zLP<FileCnt){
				if(FileSel[zLP]>0){				// File selected row
					noStroke();
					// The pointed-at row gets a brighter cyan than other selected rows. It is also
					// highlighted when it is not selected.
					if(FileListPnt==zLP){
						fill(100,255,255);
					} else {
						fill(220,220,220);
					}
            		// The box starts FileListYI-7 pixels above the text baseline, so it covers the
            		// row's text.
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

	text(FileDiagName, 1270,892);				// New filename
	if(Cursor){
		noFill();
		stroke(255,0,0);
		strokeWeight(3);
		line(CurX,CurY0, CurX,CurY1);			// Text Edit Cursor 
	}

	if(FileListPnt>=0){
		textAlign(LEFT); 					// Selected File List
		// Unlike the frame list, the file line number is shown 0-based.
		text("Line: "+str(FileListPnt),1276, 970);
	}
}


//-------------------------------------------------------------------------
public void drawHelp(){

	// Sets the shared text colour to blue. Later drawTxt and drawTxtCtrField calls use it until it
	// is changed.
	TR=0;
	TG=0;
	TB=255;
	// Tx text takes priority over Rx text. Each buffer is shown for one frame and then cleared, so
	// a message must be set again to stay visible.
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
		// PLAY shows red, or yellow when it is also paused.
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
	fill(0xD9,0xD9,0xD9);						// Silver
	noStroke();
	
	if(TabPnt==0){	// Tab Legs

		// A silver disc is drawn over the link graphic in the tab image when the link is off. Tab
		// 2 has no link graphics.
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
// Each window row is 75 pixels tall, which matches the header, skip and frame row increments
// below. With LPnt=0 and LP0=-4, the current frame box top is 103+4*75=403, which is 17 pixels
// above that row's first text baseline (120+300=420).
int 	zTX=0,zX0=1279,zX,zY=103+(LPnt-LP0)*75;
String	zMovTyp="Move";
int 	zXP=0,zXI=70,zYP=0,zYI=18,zLP=0,zW=0,zLL=0,zMove;

	boxX=zX0;						// Text Line text start X
	boxY=zY;						// Selectable Box Y
	zTX=boxX+4;						// Text field text start X

	noStroke();
	fill(0,0,0);					// Set Text color

	textSize(18);					// Text Font Space Saver aligned right
    textAlign(RIGHT);
   	zX=1320;						// Text Rightmost column start
   	zY=120;
   	zXP=zX;
   	zXI=70;							// Text Inter-cell pixel gap
   	zYP=zY+0;						// Start of column text lines
   	zYI=18;							// Text Inter-line pixel gap

   	// Ten window rows, numbered 0..9. Row zL shows list line LP0+zL. Negative lines show as blank,
   	// line -1 is the column header, and lines past LDph-1 show as blank.
   	for(zL=0; zL<=9; zL++){			// Train List of steps
		zLP=zL+LP0;					// List line index shown in this window row

   		zLL=LDph-1;					// Train List final line index

		if (zLP==-1){
			fill(0,0,255);			// ListText column headers
			textAlign(LEFT);
			text("Filename: "+FilenameLoaded, 1292,zYP);
			// Filename line plus two spacer lines, then the header, for 3*18+21=75 pixels in
			// total, the same as a frame row.
			zYP=zYP+zYI+zYI+zYI;
   			text("FR        MR        RR         RL        ML        FL      Head      Ctrl", 1292,zYP);
			fill(0,0,0);
			textAlign(RIGHT);
			zYP=zYP+zYI+3;
		} else if ((zLP>=0)&&(zLP<=zLL)){
			if(Sel[zLP]>0){			// Frame selected row
				fill(0xFA,0xFA,0);	// Bright Yellow
				rect(boxX-35, zYP-15, 578, 73);
				fill(0,0,0);
			}

			if(En[zLP]==1){				// Frame enabled row
 				fill(0,0,266);			// Blue
			} else {					// Frame disabled row
 				fill(0,150,230);		// Blue
 			}

			// The edit field start is updated only while the current frame is on screen. Otherwise
			// the last position is kept.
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
			// Ctrl is split into its units digit (move type) and the value above it. For example,
			// Ctrl=21 gives zW=2 and zMove=1, shown as "Move" and "2".
			zW=Ctrl[zLP]/10;
			zMove=Ctrl[zLP]-zW*10;
			// A units digit other than 0, 1 or 2 sets no label, so the row shows the label of the
			// previous row, or "Move" if none was set before.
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
   			text(str(zW),zXP, zYP);				// Ctrl value above the units digit
			zXP=zX;
			// A frame row advances 18+18+18+21=75 pixels, the same as the blank and header rows,
			// so the 75 used for boxY stays aligned.
			zYP=zYP+zYI+3;						// Space between frame lines
		} else {
			// Blank rows keep the same 75 pixel pitch so the rows below stay aligned.
			zYP=zYP+zYI+zYI+zYI+zYI+3;			// Skip line indicates end of data
		}
   	}

	// The outline is drawn only when the current frame is one of the ten window rows. boxY is
	// otherwise off the list.
	if((LPnt>=LP0)&&(LPnt<=(LP0+9))){			// List Pointer in range
		noFill();							// Outline the current frame box
		stroke(255,0,0);
		strokeWeight(3);
   		rect(boxX,boxY, 542, 76);
	}

	// While a text edit is open, the slider and the status line are not drawn.
	if(TextField){							// List Text Edit Field Box text edit
		fill(255,255,255);
		stroke(0,0,0);
		strokeWeight(1);

		TxFldX0=boxX-1;						// Text Field top Left
		TxFldY0=boxY-2;
		rect(TxFldX0,TxFldY0, 472, 23);		// Text Field Box bounds
		TxFldX1=TxFldX0+472;				// Text Field Box bottom Right
		TxFldY1=TxFldY0+23;

		fill(0,0,266);
		textAlign(LEFT);
   		text(TextEdit,TextFieldX0, TextFieldY0);
		// Set only once per edit, so later cursor moves made elsewhere are not reset on every
		// frame.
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
			// Restores the size 20 font before the early return, because this method switched to
			// size 18.
			textSize(20);					// Text Font Space Saver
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
  	// The line number is shown 1-based, while LPnt is 0-based.
  	text("Line: "+str(LPnt+1)+" of "+ str(LDph), 1276, 970);

	String zmRow="";
	// mR is shown only for rows 0..3. Other values, such as the initial -1, hide it.
	if((mRow>=0)&&(mRow<=3)){		// GUI text column pointer
		zmRow="  mR: "+str(mRow);
	}

	if(mLine>=0){						// Selected Frame Index
  		text("mL: "+str(mLine)+"  mC: "+ str(mColm) + zmRow, 1430, 970);
	}
			textSize(20);				// Text Font Space Saver
}


//-------------------------------------------------------------------------
public void drawMouseXY(){

	// The overlay is redrawn only when the mouse has moved since the last call.
	if((mX != mXL)||(mY != mYL)){			// Update mouse position display
	    stroke(255,0,0, 128);
    	strokeWeight(1);
		line(0,mY, 1889,mY);			// X cross hair
		line(mX,0, mX,979);				// Y cross hair
		// Past the screen midpoint the label flips to the left of or above the pointer, so the
		// 56x30 box stays on screen. 62 is the 56-pixel width plus a 6-pixel gap.
		int zX=(mX>945)?(mX-62):(mX+8);	// Flip offset at screen mid points
		int zY=(mY>490)?(mY-38):(mY+8);	// Flip offset at screen mid points

		stroke(0, 0, 0);
		fill(255,255,255);			// Last known Mouse X/Y position
	    rect(zX,zY, 56, 30);
		fill(0,0,0);
	    textSize(13);
	    text("X="+mX, zX+4,zY+13);		// Mouse X position
	    text("Y="+mY, zX+4,zY+27);		// Mouse Y position
		// Restores the default font size that other draws expect.
		textSize(20);					// Text Font

		mXL=mX;
		mYL=mY;
	}
}


//-------------------------------------------------------------------------
public void drawTab(){

	if(TabPnt==0){	// Tab Legs
		// All tab images share the same origin, so their click areas line up with the fields drawn
		// in drawFields.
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

	fill(TR,TG,TB);
	// zY is the top of the text row, and +12 moves it down to the baseline.
	text(zM,zX+4,zY+12);
}


//-------------------------------------------------------------------------
public void drawTxtCtrField(String zM, int zX, int zY){

	// Centres the text on zX using the current font's width. It is then drawn left-aligned,
	// because zX already holds the left edge.
	zX=zX-(int)(textWidth(zM)/2);
	textAlign(LEFT);

	stroke(BR,BG,BB);
	fill(BR,BG,BB);
	fill(TR,TG,TB);
	text(zM,zX,zY+12);
}


}
