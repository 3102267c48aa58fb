import processing.core.PApplet;

public class Proc_SpidaBot_Trainer extends PApplet {

  int CurPnt=0; // cursor float to the left of character number CurPnt
  int CurX = 1270,CurXL = 1270; // screen X value of first Cursor at the very start of the line in pixels
  Boolean Cursor = false; // flag to show/ flash the cursor
  int cursorClr=0;// when cursor was last turned on, so we can flash it off if the user has not interacted with it
                  // for a few seconds
  int drawFlag=1; //main loop screen flag
    
  int LDph=1; // displayed Array depth
  int LP0=-4; // line number of first line in showing in the window starting from the top
  int LPnt=0; // pointer to a list array element that is currently editing
     
  int mX; // galactic mouse X position coordinate
  int mColm; // galactic  mouse column position
  int mLine; // mouse line position 0- first one on screen
  int mRow=-1;
  int SelCnt=0; //number of selected lines for deleting, moving, copying purpose
  int SelState=0;
  boolean SEND = false; //Send Trigs BB directly? Development purpose
  boolean SliderEn=false; //Slider panel enabled
  int SliderH=0; //Slider Bar Height in pixels
  int SliderR0=188,SliderR1=768; // Slider Bar pixel range
  int SliderY=0; // Slider Bar Y position pixels
  int SliderY0=0,SliderY1=0; //Bar Center of the top and bottom most position
  String TextEdit="";
  boolean TextField=false; // true- editing a text field, false- not 
  boolean TextFieldOnce = false; //text field click, then true. prevent race condition
  int ArrayDepth=200;
  String [] ListText=new String[ArrayDepth1];
  int [] Sel=new int[ArrayDepth1];
  
  public void Ed_setLine() { // double click on a line, select line
    // set line to number in mLine
    drawFlag=1;
    if (mLine<0) return;// empty line selected
    if (LPnt!=mLine) {
      LPnt = mLine;
      if (SEND) sendLine(LPnt);
    } else { // same line selected, edit the field under the mouse
      // A second click on the current line opens the editor for the field under the mouse, chosen
      // by row and column.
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
      
      if (SEND) sendLine(LPnt);
    }
  }
  
  /**
   * Marks the inclusive range between zF and zT with SelState, whichever end is larger.
   */
  public void Ed_SetSelectedLines(int zF, int zT){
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
    if (LDph<2) return; //nothing to swap with
    if (SelCnt<1) return;//nothing to swap with
    int zS=-1;
    // Walking from the bottom up moves a whole selected block down by exactly one line, because
    // each line swaps only into the gap just freed below it. A block already at the last line has
    // no unselected line below it and stays put.
    for (int zL=LDph-1;zL>0;zL--){
      //swap in pairs
      if ((Sel[zL-1]==1)&&(Sel[zL]==0)) {
        Ed_Swap_Lines(zL, zL-1);
        Sel[zL-1]=0;
        Sel[zL]=1;
        // zS is the new index of the lowest moved line. The view scrolls so that it sits no more
        // than 8 lines below LP0.
        if (zS<0) zS=zL;
      }
    }
    if (zS>0) {
      if (zS>(LP0+8)) LP0=zS-8;
      drawFlag=1;
    }
  }
    
  public void Ed_Shift_Line_Up(){
    if (LDph<2) return; //nothing to swap with
    if (SelCnt<1) return;//nothing to swap with  
    int zS=-1;
    // Walking from the top down moves a selected block up by one line. A block that already starts
    // at line 0 stays put.
    for (int zL=0;zL<(LDph-1);zL++){
      //swap in pairs
      if ((Sel[zL+1]==1)&&(Sel[zL]==0)) {
        Ed_Swap_Lines(zL, zL+1);
        Sel[zL+1]=0;
        Sel[zL]=1;
        // zS is the new index of the topmost moved line.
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

  public void Ed_Swap_Lines(int zA, int zB){
    // Slot LDph, one past the last list line, is borrowed as scratch space, so the arrays must
    // hold at least LDph+1 entries and whatever sits in that slot is overwritten.
    Ed_Copy_Line(zA, LDph); //free line at the end of the last line of the list used as temporary storage
    Ed_Copy_Line(zB, zA); // overwrite line A with line B
    Ed_Copy_Line(LDph, zB);  
  }
 
  public void setListH(){
    if (LDph<2){
      SliderEn=false;
      return;
    }
    int zH = SliderR1-SliderR0;
    int zHS = zH*80/100; // 80% of active area for slider bar;
    // Example: the range is 580 px and the bar area is 464 px. With LDph=100 and ArrayDepth=200,
    // SliderH = 464-232 = 232.
    SliderH = zHS - LDph*zHS/ArrayDepth; //real slider height depends upon how many lines active in the list
    if (SliderH<60) SliderH=60;
    // SliderY0 and SliderY1 are the limits of the bar centre, so the bar never leaves
    // SliderR0..SliderR1.
    SliderY0=SliderR0+SliderH/2;
    SliderY1=SliderR1-SliderH/2;
    SliderEn=true;
  }

  public void setListSY(){//SliderMinY and SliderMaxY
    //Set Slider Y Position 
    if (LP0<=-4){
      SliderY=188;
      return;
    }
    if (LP0>=(LDph-1)){
      SliderY=768-SliderH;
      return;
    }
    int zCBW = (768-SliderH-188);
    // LP0 starts at -4, so the +4 and +3 offsets put both the scroll position and the line count
    // on a zero base.
    int zLBS=LDph+3;
    int zLWS=LP0+4;
    // Example: LDph=20, LP0=6, SliderH=60 gives 188+10*520/23 = 414.
    SliderY=188+(zLWS)*zCBW/(zLBS);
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
    cursorClr=millis();
    Cursor = true;
    drawFlag=1;
  }

  public void TextFieldCancel(){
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
    // The cursor stays where it is, so CurX does not need recomputing.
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

  public void TextFieldFocus(){
    //point with mouse to set the cursor position in the text
    if (TextFieldOnce) return;
    if (TextEdit.length()==0) {
      CurX=CurXL;
    } else {
      textSize(18); // smaller font size 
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
          CurX = CurXL + (mX-CurXL)*zTW/zTW;
          // The click offset is mapped proportionally onto the characters. Example: with a 100 px
          // wide text of 10 characters, a click 35 px in gives CurPnt 3.
          CurPnt = (mX-CurXL)*TextEdit.length()/zTW;        
        }
      }
      textSize(20); //put it back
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
    // The width is measured in the field's 18 px font, then the main 20 px font is restored.
    textSize(18); // smaller font size 
    CurX = CurXL + (int) textWidth(TextEdit.substring(0,CurPnt));
    textSize(20); //put it back
  }

  public void TextFieldHome(){
    if (TextEdit.length()<1) return;
    CurPnt = 0;
    FileDiagGetCurX();
    cursorClr=millis();
    Cursor = true;
    drawFlag=1;
  }

  public void TextFieldIncCurPnt(){ //increment CurPnt
    if (CurPnt>=TextEdit.length()) return;
    CurPnt++;
    textSize(18); // smaller font size 
    if (CurPnt==TextEdit.length()){
      CurX = CurXL + (int) textWidth(TextEdit);
    } else {
      CurX = CurXL + (int) textWidth(TextEdit.substring(0,CurPnt));
    }
    cursorClr=millis();
    Cursor = true;
    drawFlag=1;
    textSize(20); //put it back
  }

  public void TextFieldInsertLetter(){
    // insert a letter into the text field
    String zTextEdit = TextEdit;
    int zCurPnt=CurPnt;
    int zCurX=CurX;
    textSize(18);//Smaller text box font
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
    // The field allows at most 522 px of text. A key that would exceed this is dropped.
    if (textWidth(TextEdit)>(550-28)){ // text too wide, undo the insert
        TextEdit = zTextEdit;
        CurPnt=zCurPnt;
        CurX=zCurX;
    }
    textSize(20); //put it back    
  }

  public void TextFieldOK(){
    TextField=false;
    // Only OK writes the edited text back to the list. Cancel discards it.
    ListText[LPnt]=TextEdit;
    cursor(ARROW);
  }
  
  public void View_LPnt(){ //scroll LP0 untill you can see the current line LPnt
    // Returns only when LPnt lies within LP0+2..LP0+8. Otherwise the view is scrolled to bring it
    // inside.
    if (LPnt>(LP0+1)) //if LPnt is more than one below the top;
      if (LPnt<(LP0+9)) return; //if list Size=1 then LPnt=0, LP0=-4
  if (LPnt>(LP0+8)) LP0=LPnt-8;
    else if (LPnt<(LP0+1)) LP0=LPnt-1;
  }
  public void settings() {  size(1890, 980); }
  static public void main(String[] passedArgs) {
    String[] appletArgs = new String[] { "Proc_SpidaBot_Trainer" };
    if (passedArgs != null) {
      PApplet.main(concat(appletArgs, passedArgs));
    } else {
      PApplet.main(appletArgs);
    }
  }
}
