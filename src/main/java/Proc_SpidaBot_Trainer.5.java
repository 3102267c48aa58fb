import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;

import processing.core.PApplet;
import processing.serial.Serial;

public class Proc_SpidaBot_Trainer extends PApplet {
	
	Serial usbPort;  									  /* processing serial port connection */

	boolean   AdjSkip = false;
	int       boxY;
	int       comFlag = 0;
	String    CopyData = "";
	String    CR = "\r\n";                                    /* line ending for copied text */
	boolean   DEBUG = false;
	int       drawFlag = 1;
	boolean   keySHIFT = false;
	int       LDph = 1; boolean LinkR=false,ListArea=false,LoadedSv=false; int LP0 = -4,LPnt = 0;
	int       mX,mXD,mY,mColm,mLine,mRow = -1;
	String    msgCOM = "None";
	String    msgRx = "";
	String    msgTx = "";
	boolean   PAUSE = false,PingRx=false,PLAY = false;
	int       SelCnt = 0;
	boolean   SEND = false;
	int       sliderDwn = -1,SliderVal=0,TabPnt=0;

	int       ArrayDepth = 200;
	int       Ctrl[] = new int[ArrayDepth1];
	int       En[] = new int[ArrayDepth1];                    /* Checked */
	String    ListText[] = new String[ArrayDepth1];
	int       Sel[] = new int[ArrayDepth1];
	int       SFLH[] = new int[ArrayDepth1];
	int       SFLK[] = new int[ArrayDepth1];
	int       SFLA[] = new int[ArrayDepth1];
	int       SFRH[] = new int[ArrayDepth1];
	int       SFRK[] = new int[ArrayDepth1];
	int       SFRA[] = new int[ArrayDepth1];
	int       SMLH[] = new int[ArrayDepth1];
	int       SMLK[] = new int[ArrayDepth1];
	int       SMLA[] = new int[ArrayDepth1];
	int       SMRH[] = new int[ArrayDepth1];
	int       SMRK[] = new int[ArrayDepth1];
	int       SMRA[] = new int[ArrayDepth1];
	int       SRLH[] = new int[ArrayDepth1];
	int       SRLK[] = new int[ArrayDepth1];
	int       SRLA[] = new int[ArrayDepth1];
	int       SRRH[] = new int[ArrayDepth1];
	int       SRRK[] = new int[ArrayDepth1];
	int       SRRA[] = new int[ArrayDepth1];
	int       SHP[]  = new int[ArrayDepth1];
	int       SHT[]  = new int[ArrayDepth1];
	int       Step[] = new int[ArrayDepth1];
	
	public void AdjustSRLH(int zM) {
		// Re-entry guard; a call made while an adjustment is still running returns at once.
		if (AdjSkip) return ;
		AdjSkip = true;
		// zM of 0 marks the press: it records which slider is held and the starting angle that
		// later drags are measured from.
		if (zM == 0) {
			sliderDwn = 4;
			SliderVal = SRLH[LPnt];
		}
		// Every 4 pixels dragged since the press moves the angle by 1 from the value captured at
		// press, so 20 px right from 90 gives 95.
		int zNew = (mX - mXD) / 4 + SliderVal;
		zNew = constrain (zNew, 30,131);
		// Servo messages go out only on a real change, so drags under 4 px send nothing.
		if (zNew != SRLH[LPnt]) {
			SRLH[LPnt] = zNew;
			// Each servo gets a "ST<n>." select then "SA<angle>." set; a linked servo is chained
			// in the same message.
			msgTx = "ST12.SA"+str(zNew)+".";
			if (LinkR) {
				msgTx = msgTx + "ST19.";
				// Mirrors the angle about 90 for the linked hip, so 100 becomes 80; holding SHIFT
				// skips the mirror and copies the same value across.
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
			sliderDwn = 10;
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
			sliderDwn = 15;
			SliderVal = SRRA[LPnt];
		}
		int zNew = 0;
		// On tab 0 this ankle's drag direction is reversed, so moving right lowers the angle.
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
			sliderDwn = 3;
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
		// AdjSkip must be cleared before leaving, or every later adjustment would be blocked.
		if (!LoadedSv) {
			AdjSkip = false;
			return ;
		}
		if (zM == 0) {
			sliderDwn = 9;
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
		int zmLine = mLine, zmColm = mColm, zmRow = mRow;

		if ( (mX >= 1241) && (mX <= 1865) && (mY >= 102) && (mY <= 854) ) {
			ListArea=true;
			// Ten lines fill 737 px, about 74 px each: with LP0 of 0 and mY of 185, (74 * 10) /
			// 737 gives line 1.
			mLine = LP0 + (mY - 111) * 10 / 737;            /* 111 is top of text of list and 737 is text height */
			mColm = -1;
			mRow = -1;
			// LP0 can go down to -4, so rows above the first list entry give a negative line and
			// count as no line.
			if (mLine < 0) {
				mLine = -1;
			} else if (mLine >= LDph) {
				mLine = -1;
			} else {
				// Eight columns over 540 px: mX of 1550 gives (270 * 8) / 540 = column 4.
				mColm = (mX - 1280) * 8 / 540;              /* 1280 is far left of text */
				if (mColm > 7) {
					mColm = -1;
					mLine = -1;
				}
				mRow = (mY - boxY) / 19;
			}
		} else {
			ListArea=false;
			mLine = -1;
		}
		// Redraw only when the hovered line, column or row changes.
		if ( (zmLine != mLine) || (zmColm != mColm) || (zmRow != mRow) ) {
			drawFlag = 1;
		}
	}
	
	public void ClearArrays() {
		for (int zP = 0; zP < ArrayDepth; zP++) {
			ListText[zP] = "";
			Sel[zP] = 0;
			En[zP] = 1;
			// -1 marks an angle, step or control that has not been set; En starts at 1 so new
			// lines begin checked.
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
		// Only an open port is cleared and stopped; pending input is dropped before stopping.
		// PingRx is reset either way.
		if (comFlag > 0) {
			usbPort.clear();
			usbPort.stop();
			comFlag = 0;
			msgCOM  = "----";
			drawFlag = 1;
			msgTx = "COM Port Closed";
			if (DEBUG) println(msgTx);
			msgRx = "";
		}
		PingRx=false;
	}
	
	public void CopyAngles() {
		// Shows Processing's WAIT cursor while the text is built; the HAND cursor is restored at
		// the end.
		cursor(3);
		CopyData = "          // FLH,FLK,FLA,MLH,MLK,MLA,RLH,RLK,RLA,RRH,RRK,RRA,MRH,MRK,MRA,FRH,FRK,FRA,Steps"+CR;
		CopyData = CopyData + "  GoToAngles(";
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
		// The single-line copy always uses 50 steps rather than the line's Step value.
		CopyData = CopyData + " 50);"+CR;
		StringSelection data = new StringSelection(CopyData); 
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		// The selection is passed as its own clipboard owner.
		clipboard.setContents(data, data);      
		drawFlag = 1;
		cursor(12);
	}
	
	public void Copy_List() {
		cursor(3);
		int zCnt = 0;
		boolean zCopyAll = false;
		// With nothing selected every line up to LDph is copied.
		if (SelCnt < 1) zCopyAll = true;
		CopyData = "";
		for (int zL = 0; zL < LDph; zL++) {
			if ( (Sel[zL] > 0) || zCopyAll) {
				// Ctrl holds the wait in tens and the move type in units: 35 gives delayLoop(300)
				// and MoveToAngles.
				int zW = Ctrl[zL] / 10;
				int zMove = Ctrl[zL] - (zW * 10);

				CopyData = CopyData + "  // " + ListText[zL]+CR;			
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
				CopyData = CopyData + "  //           HP, HT,Stp,Stp"+CR;
				CopyData = CopyData + "  HeadToAngle(";                 /* Output head move and delay for every line */ 
				CopyData = CopyData + get3Char(SHP[zL])+",";
				CopyData = CopyData + get3Char(SHT[zL])+",";
				CopyData = CopyData + get3Char(Step[zL])+",";          /* Head step value */
				CopyData = CopyData + get3Char(Step[zL])+");"+CR;
				if (zW > 0) {
					CopyData = CopyData + "  delayLoop("+str(zW*100)+");"+CR;
				}
				CopyData = CopyData + CR;
				zCnt++;
			}
		}
		if (zCnt > 1) {
			OpenDiagPrompt("Copied "+str(zCnt)+" lines to","Windows clipboard",1,2000);
		} else {
			OpenDiagPrompt("Copied "+str(zCnt)+" line to","Windows clipboard",1,2000);
		}
		StringSelection data = new StringSelection(CopyData); 
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(data, data);      
		drawFlag = 1;
		cursor(12);
	}
	
	public void decLPnt() {                                       /* Decrement list cursor */
		// The list cursor stays fixed during playback.
		if (PLAY) return;
		int  zLPnt = LPnt;
		if (LPnt > 0) {
			LPnt--;                                        /* Decrement the cursor point */
			if (LPnt < LP0) LP0 = LPnt;                    /* scroll list to keep cursor in view */	
		} else if (LP0 > -4) {
			LP0--;                                         /* scroll list up */	
			drawFlag = 1;	
		}
		if (zLPnt != LPnt) {
			setListSY();                                   /* Update the scroll box with list move */	
			drawFlag = 1;
			// While sending, the robot is moved to the newly selected line.
			if (SEND) sendLine(LPnt);
		}
	}
	
}
