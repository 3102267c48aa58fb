import processing.core.PApplet;

public class Proc_SpidaBot_Trainer extends PApplet {

int CopyCnt = 0; // number of lines in copy buffer
int CopyPnt = 0; // number of servo values copied (23 per entry)
int CurPnt = 0; // cursor position for text insertion
Boolean Cursor = false; // toggles cursor for text insertion
int cursorClr = 0; // cursor blink time stamp
int drawFlag = 1; // trigger redraw on first run
String FilenameLoaded = ""; // name of the loaded file
String Help$ = ""; // use global help line and change it as required
boolean keySHIFT = false;
int LDph = 1; // line depth - number of used lines in list
int LP0 = -4; // scroll position: -4 = top line
int LP0Dwn = -4; // touched slider pos
int LPnt = 0; // line pointer
int mB; // mouse button
int mY; // mouse Y
int mYD; // mouseY Down
int mLine; // mouse line
int SelCnt = 0; // count the number of selected lines
boolean SelCntNow = false; // recount selection state
int SelDwn = -1; // line selected when shift pressed for range select / scroller touched
int SelState = 0; // select state 1 = selected, 0 = unselected
boolean SEND = false;
int sliderDwn = -1; // > -1 show touched
boolean SliderEn = false;
int SliderH = 0; // slider height
int SliderR0 = 188; // slider range top
int SliderR1 = 768; // slider range bottom
int SliderY = 0; // slider top Y position
int SliderY0 = 0; // -4 slider top screen pos
int SliderY1 = 0; // +5 slider bottom screen pos
String TextEdit = "";
boolean TextField = false; // use text field
boolean TextFieldOnce = false; // when first entering field display cursor
int ArrayDepth = 200;
/**
 * Each copied entry takes 23 ints in a fixed order: right front, mid and rear hip/knee/ankle, then
 * left rear, mid and front, head pan, head tilt, Step, Ctrl, En. Ed_CopyAdd and Ed_CopyPaste must
 * keep the same order.
 */
int CopyBuf[] = new int[ArrayDepth*23];
String CopyText[] = new String[ArrayDepth1];
int Ctrl[] = new int[ArrayDepth1];
int En[] = new int[ArrayDepth1]; // enabled (1/0)
String ListText[] = new String[ArrayDepth1];
int Sel[] = new int[ArrayDepth1];
int SFLH[] = new int[ArrayDepth1]; // Hip
int SFLK[] = new int[ArrayDepth1]; // Knee
int SFLA[] = new int[ArrayDepth1]; // Ankle
int SFRH[] = new int[ArrayDepth1]; // Hip
int SFRK[] = new int[ArrayDepth1]; // Knee
int SFRA[] = new int[ArrayDepth1]; // Ankle
int SMLH[] = new int[ArrayDepth1]; // Hip
int SMLK[] = new int[ArrayDepth1]; // Knee
int SMLA[] = new int[ArrayDepth1]; // Ankle
int SMRH[] = new int[ArrayDepth1]; // Hip
int SMRK[] = new int[ArrayDepth1]; // Knee
int SMRA[] = new int[ArrayDepth1]; // Ankle
int SRLH[] = new int[ArrayDepth1]; // Hip
int SRLK[] = new int[ArrayDepth1]; // Knee
int SRLA[] = new int[ArrayDepth1]; // Ankle
int SRRH[] = new int[ArrayDepth1]; // Hip
int SRRK[] = new int[ArrayDepth1]; // Knee
int SRRA[] = new int[ArrayDepth1]; // Ankle
int SHP[] = new int[ArrayDepth1]; // Head pan
int SHT[] = new int[ArrayDepth1]; // Head tilt
int Step[] = new int[ArrayDepth1];

//////////////////////////////

public void Ed_AdjMove() {
  // Ctrl holds wait*10 + move
  int zD = -1;
  int zW = -1;

  println(Ctrl[LPnt]);
  // adjust move
  zD = Ctrl[LPnt] / 10;
  zW = Ctrl[LPnt] - (zD*10);
  print(str(zD)+"   "+str(zW));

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

  if (mY <= 188) { return; } // top of list

  sliderDwn = 33;

  if (mY < SliderY) {
    // Maps mouse Y across the slider range 188..768 onto LP0 from -4 upward. For example, with
    // LDph 96 and mY 478: 290*100/580 - 4 = 46.
    LP0 = ((mY-SliderR0)*(LDph+4)/(SliderR1-SliderR0))-4;
    LP0Dwn = LP0;

  } else if (mY > (SliderY + SliderH)) {

    LP0 = ((mY-SliderR0)*(LDph+4)/(SliderR1-SliderR0))-4;
    LP0Dwn = LP0;

  } else {

    //// f( SliderY0, SliderY1) = f(mY, mYD ) ////////
    LP0 = LP0Dwn+(((mY-mYD)*(LDph+4)/(SliderY1-SliderY0)));
  }

  // LP0 is always kept in -4..LDph-1, whichever branch ran.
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
  // Step always ends in 1..999. The guards are checked before adding, so the clamps catch shift
  // steps such as 995 + 10.
  if (Step[LPnt] > 999) { Step[LPnt] = 999; }
  if (Step[LPnt] < 1) { Step[LPnt] = 1; }
}

//////////////////////////////

public void Ed_AdjText() {
  // enter text edit mode
  TextField = true;
  TextFieldOnce = true;
  Help$ = "Text edit mode - press <RET> to update text, or <ESC> to exit";
  // Edits a working copy. ListText changes only when the edit is accepted.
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
  zD = Ctrl[LPnt] / 10;
  zM = Ctrl[LPnt] - (zD*10);
  print(str(zD)+"   "+str(zM));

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

  // Wait is kept in 0..99 and the move digit is kept as it was.
  if (zD > 99) { zD = 99; }
  if (zD < 0) { zD = 0; }

  Ctrl[LPnt] = (zD*10)+(zM);
  println("   "+str(zD)+"   "+str(zM));
  println(Ctrl[LPnt]);
}

//////////////////////////////

public void Ed_ClearLine( int zT ) {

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

  // Sel is copied as well, so a selection travels with a moved line.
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

  ListText[zT] = CopyText[zF];
  // zF is an entry index and becomes an offset into CopyBuf. For example, entry 2 starts at 46.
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
  for (int zP = 0; zP < LDph; zP++) {
    if (Sel[zP] > 0) {
      SelCnt += 1;
    }
  }
}

//////////////////////////////

public void Ed_Cut_Lines() {
  if (SelCnt < 1) { return; } // nothing

  // Copies before deleting, because the delete clears every selection.
  Ed_Copy_Lines();
  Ed_Del_Line();
  setListH();
  setListSY();
}

//////////////////////////////

public void Ed_Del_Line() {
  // The length before deleting is kept so Ed_ClearSel also clears flags on the rows that were
  // vacated.
  int zLDph = LDph;
  if (keySHIFT) {
    // Shift-delete wipes the whole list and forgets the loaded filename.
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

        // Each pass removes the first selected line by shifting the rest down one. Sel moves with
        // the lines, so the next pass finds the next selected one.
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
        Ed_ClearLine(0);
        LDph = 1;
        LP0 = -4;
        LPnt = 0;
        sendReqVals();
      }
    if (SEND) { sendLine(LPnt); }
  }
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
    // Each selected line is toggled on its own. With no selection, the line under the cursor is
    // toggled.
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
  for (zL = 0; zL < LDph; zL++) {
    if (Sel[zL] > 0) { break; }
  }
  return zL;
}

//////////////////////////////

public void Ed_GoTo_List_End() {
  // Lists shorter than 9 lines leave the view where it is.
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

  // Copies in ascending order, which is what lets the destination overlap the source when zT is
  // below zF.
  for (int zL = 0; zL < zN; zL++) {
    Ed_Copy_Line( zF, zT );
    zF++;
    zT++;
  }
}

//////////////////////////////

public void Ed_MoveListUp( int zS, int zF, int zT ) {

  // Copies zNum lines in descending order, from zF back toward zS, each into zT. This suits
  // shifting a block toward the end of the list.
  int zNum = abs(zS-zF)+1;
  for (int zL = 0; zL < zNum; zL++) {
    Ed_Copy_Line( zF, zT );
    zF--;
    zT--;
  }
}

//////////////////////////////

public void Ed_New_Line() {
  // Refuses to grow past ArrayDepth lines.
  if (LDph == ArrayDepth) { return; }
  int zLPnt = -1;

  LDph += 1;

  if (LPnt == 0) {

    // Shifts lines LPnt..LDph-2 up one, so LPnt and LPnt+1 both hold the current line. Only the
    // text of the new copy is cleared; its servo values are kept.
    Ed_MoveListUp( LPnt, LDph-2, LDph-1 );
    zLPnt = LPnt+1;

    // A right click blanks the upper copy and moves the cursor onto the lower one.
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
  if (CopyCnt+LDph >= ArrayDepth) { return; }// limit range
  if (SelCnt > 0) { Ed_ClearSel( LDph ); }// unselect all

  if (mB == LEFT) {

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
      // Copies from the end backwards so no line is overwritten before it is moved. For example,
      // with LDph 5, LPnt 2 and CopyCnt 3, lines 4, 3 and 2 go to 7, 6 and 5.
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
    LPnt += 1;
  }
  View_LPnt();
  setListH();
  setListSY();
  drawFlag = 1;
}

//////////////////////////////

public void Ed_Scroll_List_Dwn() {
  if (LP0 > -4) {
    LP0--;
    setListH();
    setListSY();
    drawFlag = 1;
  }
}

//////////////////////////////

public void Ed_Scroll_List_Up() {
  if (LP0 < LDph-1) {
    LP0++;
    setListSY();
    setListSY();
    drawFlag = 1;
  }
}

//////////////////////////////

public void Ed_selectLine() {
  // toggle selection of line under mouse (mLine), or select a range with shift
  // mLine is -1 when mouse is not on list
  if (mLine < 0) { return; }

  if (keySHIFT && SelDwn >= 0) {

    // Shift selects a range anchored at the last line clicked without shift.
    Ed_SetSelectedLines( SelDwn, mLine );
  } else {
    SelDwn = mLine;
    if (Sel[mLine] == 0) {
      Sel[mLine] = 1;
    } else {
      Sel[mLine] = 0;
    }
    // Remembers the new state so dragging (Ed_selectSlider) applies the same select or unselect to
    // every line passed over.
    SelState = Sel[mLine];
    sliderDwn = 32;
  }
  Ed_CountSel();
  SelCntNow = true;
  drawFlag = 1;
}

//////////////////////////////

public void Ed_selectSlider() {
  // apply SelState to line under mouse while dragging
  // mLine is -1 when mouse is not on list
  int zL = mLine;
  // Refreshes mLine from the current mouse position. A redraw happens only when the line under the
  // mouse has changed.
  CheckListArea();
  if (mLine < 0) { return; }
  Sel[mLine] = SelState;
  if (zL != mLine) { drawFlag = 1; }
}

//////////////////////////////

public void Ed_SetDefaultLine( int zLPnt ) {

  // Unlike Ed_ClearLine, this leaves the head pan and tilt values as they were.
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
}
