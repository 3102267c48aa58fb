import processing.core.PApplet;

public class Proc_SpidaBot_Trainer extends PApplet {

boolean AdjSkip = false;
int drawFlag = 1;
boolean keySHIFT = false;
boolean LinkF = false;		// Ganged Front Legs
boolean LinkM = false;		// Ganged Mid Legs
boolean LinkR = false;		// Ganged Rear Legs
int LPnt = 0;
int mX, mXD;
String msgTx = "";
boolean SEND = false;
/**
 * This starts at -1. Each adjuster stores its own id here on mouse down.
 */
int sliderDwn = -1;
int SliderVal = 0;
int TabPnt = 0;
int TB = 0;
int TG = 0;
int TR = 0;

/**
 * Each servo keeps one value per pose. Every adjuster reads and writes index LPnt, which must stay
 * below ArrayDepth1.
 */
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

int[] SHP = new int[ArrayDepth1];		// Head Pan
int[] SHT = new int[ArrayDepth1];		// Head Tilt
 
public void drawTxtField(String zM, int zX, int zY) {

	// Erase
	stroke(242, 242, 242);
	fill(242, 242, 242);
	// The old text is painted over with the background grey, with 4 px of padding on each side,
	// before the new string is drawn in TR, TG, TB.
	rect(zX, zY, 8 + textWidth(zM), 14);

	// Text
	fill(TR,TG,TB);
	text(zM, zX + 4, zY + 12);
}

public void AdjustAllA(int zM){
String zVal;
int zNew;
	if (zM == 0){
		// On mouse down (zM 0), the code records which slider is held and takes its current value
		// as the base that later drags offset from. Nothing is sent on press.
		sliderDwn = 22;
		SliderVal = SFRA[LPnt];
	}else{
		// The drag moves one degree per four pixels from the value captured at press. Integer
		// division truncates toward zero, so a 40 px drag from 90 gives 100, and a 3 px drag
		// changes nothing.
		zNew = ((mX - mXD)/4) + SliderVal;
		zNew = constrain(zNew, 0, 180);
		// The ankles are updated, the message is sent and a redraw is requested only when the
		// clamped value actually changes. Drags within the same degree therefore cost nothing.
		if (zNew != SFRA[LPnt]){
			SFRA[LPnt] = zNew;
			SMRA[LPnt] = zNew;
			SRRA[LPnt] = zNew;
			SFLA[LPnt] = zNew;
			SMLA[LPnt] = zNew;
			SRLA[LPnt] = zNew;
			zVal = get3digit(zNew);
			msgTx = "A["+zVal+zVal+zVal+zVal+zVal+zVal+"].";
			if (SEND) usbPortWrite(msgTx);
			
			drawFlag = 1; 
		}
	}
}

public void AdjustAllH(int zM){
int zNew, zTemp;
String zVal;
String zRha;
String zLha;
	if (zM == 0)						// 0 mouse down, otherwise drag
	{  
		sliderDwn = 20;
		SliderVal = SFRH[LPnt];
	}
	else 
	{
		zNew = ((mX - mXD)/4 + SliderVal);
		zNew = constrain(zNew,44,136);
		if (zNew != SFRH[LPnt])
		{
			// SHIFT sets every hip to the same value instead of deriving the left side from the
			// right.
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
			  // Mirrors about 90, the same as 180 - zNew, so 120 on the right becomes 60 on the
			  // left. The 44 to 136 clamp above is symmetric about 90, so the mirrored value stays
			  // inside it.
			  zTemp = 90 - (zNew-90);		// reverse right to produce left
			  zNew = zTemp;
			  SFLH[LPnt] = zNew;			// Left Elevation
			  SMLH[LPnt] = zNew;
			  SRLH[LPnt] = zNew;
			  zLha = get3digit(zNew);
			  // The message has six fields, right front, mid and rear first, then the three left
			  // legs, in the order the arrays are set above.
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
		sliderDwn = 21;
		SliderVal = SFRK[LPnt];
	}else{
		// Knee sliders use mXD - mX, so dragging left raises the value.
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
	if (AdjSkip) return;
	// AdjSkip keeps the adjusters from running inside each other. It is cleared only at the end,
	// so any adjuster called while one is still running returns without changing anything.
	AdjSkip = true;

// Front Left Ankle  
	if (zM == 0){
		sliderDwn = 18;
		SliderVal = SFLA[LPnt];
	}
	// The drag direction flips with TabPnt: only tab 0 uses mX - mXD, and every other tab uses the
	// reversed sign.
	if (TabPnt == 0)
		zNew = ((mX - mXD)/4) + SliderVal;
	else
		zNew = ((mXD - mX)/4) + SliderVal;
		zNew = constrain(zNew, 0, 180);
	if (zNew != SFLA[LPnt]){
		SFLA[LPnt] = zNew;
		msgTx = "ST6.SA"+str(zNew)+".";
		if (LinkF)									// Synch Angle
		{
			// The partner's "ST<n>." and "SA<n>." are appended to the same string, so a linked
			// pair goes out in one write.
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
		sliderDwn = 6;
		SliderVal = SFLH[LPnt];
	}
		zNew = ((mX - mXD)/4) + SliderVal;
		zNew = constrain(zNew,44,150);
	if (zNew != SFLH[LPnt]){
		SFLH[LPnt] = zNew;
		msgTx = "ST4.SA"+str(zNew)+".";
		if (LinkF)
		{
			msgTx += "ST27.";
			// Without SHIFT the partner hip gets 180 - zNew; with SHIFT both hips get the same
			// value.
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
		sliderDwn = 12;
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
		sliderDwn = 13;
		SliderVal = SFRA[LPnt];
	}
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
		sliderDwn = 1;
		SliderVal = SFRH[LPnt];
	}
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
		sliderDwn = 7;
		SliderVal = SFRK[LPnt];
	}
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
		sliderDwn = 0;
		SliderVal = SHP[LPnt];
	}
		// Head pan also uses the reversed drag direction, and it is clamped to 30..150.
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
		sliderDwn = 31;
		SliderVal = SHT[LPnt];

		msgTx = "ST31.";
		// This is written even when SEND is false. The drag messages below carry only "SA<n>."
		// with no ST prefix, so they depend on this press having sent "ST31." first.
		usbPortWrite(msgTx);
	}
	else 
	{
		zNew = ((mX - mXD)/4) + SliderVal;
		// Tilt has the narrowest clamp, 68..145.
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
		sliderDwn = 17;
		SliderVal = SMLA[LPnt];
	}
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
		sliderDwn = 5;
		SliderVal = SMLH[LPnt];
	}
	zNew = ((mX - mXD)/4) + SliderVal;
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
		sliderDwn = 11;
		SliderVal = SMLK[LPnt];
	}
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
		sliderDwn = 14;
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
		sliderDwn = 2;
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
		sliderDwn = 8;
		SliderVal = SMRK[LPnt];
	}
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
		sliderDwn = 16;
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

}
