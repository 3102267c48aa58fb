import processing.core.PApplet;
import processing.event.MouseEvent;
import processing.serial.Serial;

//==[ File: Proc_SpidaBot_Trainer.java ]=============================
//       SpidaBot Trainer Program
//
//=================================================================
public class Proc_SpidaBot_Trainer extends PApplet {

int CtrlSend = 0;
String data = "";
boolean DEBUG = false;
int drawFlag = 1;
int FileDiag = 0;
int LDph = 1;
int LF = 10;
boolean ListArea = false;
boolean LoadedSv = false;
int LP0 = -4;
int LP0Dwn = -4;
int LPnt = 0;
int mDwn = 0;
int mB;
int mON;
int mX;
int mXD;
int mY;
int mYD;
String msgRx = "";
int nextWiFims = 0;
int Ping = 0;
boolean PingRx = false;
int PingRxCnt = 0;
boolean PLAY = false;
boolean RobotType = false;
String Rx$ = "";
boolean SelCntNow = false;
int sliderDwn = -1;
int StepSend = 50;
int TabPnt = 0;
boolean TextField = false;
int TxFldX0;
int TxFldY0;
int TxFldX1;
int TxFldY1;
int[] Ctrl = new int[ArrayDepth1];
int[] SFLH = new int[ArrayDepth1];
int[] SFLK = new int[ArrayDepth1];
int[] SFLA = new int[ArrayDepth1];
int[] SFRH = new int[ArrayDepth1];
int[] SFRK = new int[ArrayDepth1];
int[] SFRA = new int[ArrayDepth1];
int[] SMLH = new int[ArrayDepth1];
int[] SMLK = new int[ArrayDepth1];
int[] SMLA = new int[ArrayDepth1];
int[] SMRH = new int[ArrayDepth1];
int[] SMRK = new int[ArrayDepth1];
int[] SMRA = new int[ArrayDepth1];
int[] SRLH = new int[ArrayDepth1];
int[] SRLK = new int[ArrayDepth1];
int[] SRLA = new int[ArrayDepth1];
int[] SRRH = new int[ArrayDepth1];
int[] SRRK = new int[ArrayDepth1];
int[] SRRA = new int[ArrayDepth1];
int[] SHP = new int[ArrayDepth1];
int[] SHT = new int[ArrayDepth1];
int[] Step = new int[ArrayDepth1];

/**
 * Saves where the press and the list view started, so drags and repeats later can measure from the
 * press point.
 */
public void mousePressed() {
	mX=mouseX; mY=mouseY; mB=mouseButton; mDwn=25; mXD = mX; mYD = mY; LP0Dwn = LP0;
	cursor(HAND);
	// The top-left 20x20 corner toggles mON. Turning it off returns at once, while turning it on
	// lets the same click go on to the checks below.
	if ((mX<=20)&&(mY<=20))
	{	if (mON>=1) { mON=0; drawFlag=1; return; } else mON=1;	}
	
	// An open file dialog or text field takes every click, so no button under it can fire.
	if (FileDiag>0) { DiagMousePressed(); return; }
	if (TextField) { TextFieldMousePressed(); return; }

	// Top Buttons
	if ((mY>=13)&&(mY<=89)){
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
		if ((mX>=75)&&(mX<=239)) { TabPnt=0; drawFlag=1; return; } 
		// Lower edges use > so the shared borders at 239 and 401 belong to only one tab.
		if ((mX>239)&&(mX<=401)) { TabPnt=1; drawFlag=1; return; } 
		if ((mX>401)&&(mX<=562)) { TabPnt=2; drawFlag=1; return; } 
	}
	// ALL A & H & K
	if ((TabPnt==0)||(TabPnt==1)){
		if ((mX>=1000)&&(mX<=1070)&&(mY>=280)&&(mY<=320)){ AdjustAllA(0); return; } 
		if ((mX>=1000)&&(mX<=1070)&&(mY>=167)&&(mY<=206)){ AdjustAllH(0); return; } 
		if ((mX>=1000)&&(mX<=1070)&&(mY>=224)&&(mY<=265)){ AdjustAllK(0); return; } 
	}
	// Servo Sliders
	if (TabPnt==0){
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

		if ((mX>=293)&&(mX<=340)&&(mY>=497)&&(mY<=540)){ ToggleLinkF(); return; } 
		if ((mX>=574)&&(mX<=622)&&(mY>=497)&&(mY<=540)){ ToggleLinkM(); return; } 
		if ((mX>=863)&&(mX<=909)&&(mY>=497)&&(mY<=540)){ ToggleLinkR(); return; } 
		
		if ((mX>=1050)&&(mX<=1116)&&(mY>=803)&&(mY<=878)){ CopyAngles(); return; } 
	}
	else if (TabPnt==1){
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
		
		// CopyAngles uses the same box on all three tabs.
		if ((mX>=1050)&&(mX<=1116)&&(mY>=803)&&(mY<=878)){ CopyAngles(); return; } 
	}
	else if (TabPnt==2){
		if ((mX>=406)&&(mX<=476)&&(mY>=691)&&(mY<=730)){ AdjustSHP(0); return; } 
		if ((mX>=475)&&(mX<=545)&&(mY>=291)&&(mY<=331)){ AdjustSHT(0); return; } 
		if ((mX>=1050)&&(mX<=1116)&&(mY>=803)&&(mY<=878)){ CopyAngles(); return; } 
	}

	// Editor Buttons
	if ((mX>=1161)&&(mX<=1230)){
		if ((mY>=190)&&(mY<=265)) { Ed_New_Line(); return; } 
		if ((mY>=275)&&(mY<=350)) { Ed_Del_Line(); return; } 
		if ((mY>=361)&&(mY<=437)) { Ed_Enable_Line(); return; } 
		if ((mY>=446)&&(mY<=520)) { Ed_Cut_Lines(); return; } 
		if ((mY>=531)&&(mY<=605)) { Ed_Copy_Lines(); return; } 
		if ((mY>=617)&&(mY<=691)) { Ed_Paste_Lines(); return; } 
		if ((mY>=703)&&(mY<=773)) { Ed_Shift_Line_Up(); return; } 
		if ((mY>=788)&&(mY<=858)) { Ed_Shift_Line_Dwn(); return; } 
	}
	// The list splits by x: up to 1277 selects a line, up to 1824 edits it, and the strip beyond
	// 1824 holds the scroll controls.
	if (ListArea)
		{ if (mX<=1277) { Ed_selectLine(); return; } 
			else if (mX<=1824) { Ed_setLine(); return; } 
			else if (mX>1824) { 
					if ((mY>=101)&&(mY<=142)) { Ed_Scroll_List_Dwn(); return; } 
					if ((mY>142)&&(mY<=188)) { Ed_GoTo_List_Top(); return; } 
					if ((mY>188)&&(mY<=768)) { Ed_AdjSliderL(); return; } 
					if ((mY>768)&&(mY<=814)) { Ed_GoTo_List_End(); return; } 
					if ((mY>814)&&(mY<=854)) { Ed_Scroll_List_Up(); return; } 
			}
		}
	// Send Buttons
	if ((mY>=864)&&(mY<=939)){
		if ((mX>=1266)&&(mX<=1335)){ Send_PLAY(); return; } 
		if ((mX>=1345)&&(mX<=1412)){ Send_PAUSE(); return; } 
		if ((mX>=1421)&&(mX<=1489)){ Send_STOP(); return; } 
		if ((mX>=1500)&&(mX<=1568)){ Send_STEP(); return; } 
		if ((mX>=1576)&&(mX<=1645)){ Toggle_REPEAT(); return; } 
		if ((mX>=1655)&&(mX<=1723)){ Copy_List(); return; } 
		if ((mX>=1733)&&(mX<=1800)){ Toggle_Send(); return; } 
	}
	if ((mX>165)&&(mX<293)&&(mY>911)&&(mY<948)){ 
		// Left click opens the port and right click closes it. Any other button only redraws.
		if (mouseButton==LEFT) { getCOMPort(); Help_Message(); }
		else if (mouseButton==RIGHT) { closeCOMPort(); Help_Message(); }
		drawFlag=1; return; }
	if ((mX>1722)&&(mX<1875)&&(mY>953)&&(mY<974))
		{ Toggle_DEBUG(); return; }
					
}

public void mouseReleased() {
	mX = mouseX; mY = mouseY; cursor(ARROW); mDwn=0; sliderDwn=-1;
	// The selection count runs once on release, not on every repeat while the button is held.
	if (SelCntNow) { Ed_CountSel(); SelCntNow=false; }
}

public void mouseRepeat() {
	// Repeats never fire while a slider is being dragged or a text field is open.
	if (sliderDwn>=0) return;
	if (TextField) return;
	// Editor Buttons
	if ((mX>=1161)&&(mX<=1230)){
		if ((mY>=190)&&(mY<=265)) { Ed_New_Line(); return; } 
		// Repeated delete needs LDph > 1, so holding the button stops at one line left.
		if ((mY>=275)&&(mY<=350)&&(LDph>1)) { Ed_Del_Line(); return; } 
		if ((mY>=703)&&(mY<=773)) { Ed_Shift_Line_Up(); return; } 
		if ((mY>=788)&&(mY<=858)) { Ed_Shift_Line_Dwn(); return; } 
	}
	if (ListArea)
		{
		if (mX<=1824) { Ed_setLine(); return; } 
		else if (mX>1824) { 
				if ((mY>101)&&(mY<=142)) { Ed_Scroll_List_Dwn(); return; } 
				if ((mY>814)&&(mY<=854)) { Ed_Scroll_List_Up(); return; } 
		}
	}
}

public void mouseWheel(MouseEvent event) {
	// The wheel is ignored during PLAY so LPnt cannot move while lines are being played.
	if (PLAY) return;
	if (TextField) return;
	float e = event.getCount();
	if (DEBUG) println(e);
	if (ListArea)
	{
		if (e>0) incLPnt(); else decLPnt();
	}
}

public void serialEvent(Serial usbPort)
{
	// Set on every chunk received, even when it holds no full line yet.
	nextWiFims = millis() + 10; 
	Rx$ = usbPort.readString();				// read it and store it in Rx$  
	// Chunks add up in data until an LF shows up. Bytes after the LF in the same chunk stay in the
	// same message.
	data = data + Rx$ ;						// add it to buffer
	int RxLF = data.indexOf(LF);			// look for LF
	if (RxLF>=0)							// EoL?
	{
		data = trim(data);					// trim it up & down
		// A blank line is dropped here. data is already empty after the trim.
		if (data.length()==0) return;
		if ((data.length()==1) && (data.equals("#"))) 
			{ Ping=10; PingRx=true; PingRxCnt=500; if (DEBUG) println("Rx> #"); }
		else if (data.indexOf("#P")==0) // received play-next command
		{
			if (DEBUG) println("Rx> #P");
			// "#P" only moves to the next line while PLAY is on. Otherwise it is read and ignored.
			if (PLAY) { PLAY_Next(); drawFlag = 1; }
			if (DEBUG) println("PLAY_Next()"); 
		}
		else if (data.indexOf("#V")==0) 				// received servo angle values
		{
			// msgRx keeps the whole raw reply before data is cut down.
			msgRx = data; 
			data = data.substring(2);		// remove "#V"
			// Fields are fixed width, each 3 digits in this order: FL, FR, ML, MR, RL, RR legs (H,
			// K, A each), then SHP, SHT. For example "090" becomes 90.
			if (data.length()==60)		// is it right length? 20 vals * 3 digits each = 60 chars
			{
				// The values overwrite the row at LPnt, the line now selected.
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
				// Step and Ctrl are not in the reply, so they come from the current send settings.
				Step[LPnt]=StepSend;
				Ctrl[LPnt]=CtrlSend;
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
		// The buffer is cleared after any full line, known or not, so the next message starts
		// fresh.
		data = "";
	}
}

// == TextField ======================================================

// mousePressed for text field
public void TextFieldMousePressed()
	{ if ((mX>=TxFldX0)&&(mY>=TxFldY0)&&(mX<=TxFldX1)&&(mY<=TxFldY1))
		{ TextFieldFocus(); return; } }

}
