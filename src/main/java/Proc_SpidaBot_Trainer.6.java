import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

import processing.core.PApplet;

public class Proc_SpidaBot_Trainer extends PApplet {

  int   CurPnt        = 0;                                      // Cursor actual point in text (character pointer)
  int   CurX          = 1270;                                   // Cursor X point when a widget has keyboard/XY focus
  int   CurXL         = 1270;                                   // Left edge of the file name text
  Boolean Cursor      = false;                                  // Text cursor on/off flag
  int   cursorClr     = 0;                                      // Time (millis) the cursor was last reset
  boolean DEBUG         = false;
  String DiagButton   = "";
  boolean DiagFocus   = false;                                  // Dialog has XY focus
  int   drawFlag      = 1;                                      // 1 = draw this frame
  int   FileCnt       = 0;
  int   FileDiag      = 0;                                      // Diag index for dialog type
  String FileDiagName = "";                                     // Diag entry name
  int   FileListPnt   = -1;
  int   FileLP0       = 0;
  int   FileLPnt      = 0;
  boolean FileModified = false;                                 // Trace unsaved modified edits
  String Filename     = "";
  String FilenameLoaded = "";
  String FileSelected = "";                                     // Selected for Rename
  String Folder       = "/data/files";                          // Local data folder
  int   LDph          = 1;
  int   LP0           = -4;                                     // Top line index of display page
  int   LPnt          = 0;
  int   mB;
  int   mX;
  boolean PAUSE       = false;                                  // Pause on or off
  boolean PLAY        = false;                                  // Play on or off
  boolean SEND        = false;                                  // Sent to robot ready flags

  /**
   * Every per-row array below is indexed by the same row number, so index r in each one belongs to
   * the same command line.
   */
  int ArrayDepth      = 200;                                    // Memory of path commands
  int[] Ctrl          = new int[ArrayDepth1];
  int[] En            = new int[ArrayDepth1];                   // Line enabled
  String[] FileList   = new String[ArrayDepth1];
  int[] FileSel       = new int[ArrayDepth1];                   // Select flag
  String[] ListText   = new String[ArrayDepth1];                // Command raw text
  int[] SFLH          = new int[ArrayDepth1];
  int[] SFLK          = new int[ArrayDepth1];
  int[] SFLA          = new int[ArrayDepth1];
  int[] SFRH          = new int[ArrayDepth1];
  int[] SFRK          = new int[ArrayDepth1];
  int[] SFRA          = new int[ArrayDepth1];
  int[] SMLH          = new int[ArrayDepth1];
  int[] SMLK          = new int[ArrayDepth1];
  int[] SMLA          = new int[ArrayDepth1];
  int[] SMRH          = new int[ArrayDepth1];
  int[] SMRK          = new int[ArrayDepth1];
  int[] SMRA          = new int[ArrayDepth1];
  int[] SRLH          = new int[ArrayDepth1];
  int[] SRLK          = new int[ArrayDepth1];
  int[] SRLA          = new int[ArrayDepth1];
  int[] SRRH          = new int[ArrayDepth1];
  int[] SRRK          = new int[ArrayDepth1];
  int[] SRRA          = new int[ArrayDepth1];
  int[] SHP           = new int[ArrayDepth1];
  int[] SHT           = new int[ArrayDepth1];
  int[] Step          = new int[ArrayDepth1];

  // -----------------------------------------------------------------------
  /** Clear list table of files.
  */
  public void FileClearList()
  {
    // Also resets the list count and scroll top, so an empty folder shows an empty list.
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
    // dataFile resolves relative to the sketch data folder. The prompt shows the same location as
    // "/data/files/".
    File f = dataFile("/files/" + zTgt);

    OpenDiagPrompt("Deleting", "/data/files/" + zTgt, 1, 2500);
    f.getPath();
    // Returns true when the file existed before delete was called.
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
    if ( CurPnt > 0 )
     {
      if ( CurPnt == FileDiagName.length() )
      {
        FileDiagName = FileDiagName.substring(0,CurPnt-1);
        CurPnt--;
        FileDiagGetCurX();
      }
      else
      {
        // Removes the character before the cursor. For example, "abc" with CurPnt 2 becomes "ac"
        // with CurPnt 1.
        String zLft = FileDiagName.substring(0,CurPnt-1);
        String zRht = FileDiagName.substring(CurPnt);
        FileDiagName = zLft + zRht;
        CurPnt--;
        FileDiagGetCurX();
      }
      // Restarting the blink timer with the cursor on keeps it visible right after each edit.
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
    if ( CurPnt < FileDiagName.length() )
    {
      if ( CurPnt == 0 )
      {
        FileDiagName = FileDiagName.substring(1);
      }
      else
      {
        // Removes the character under the cursor. The text left of the cursor is unchanged, so
        // CurPnt and CurX stay where they are.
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
    // With an empty name there is nowhere to move, so the cursor and blink timer are left as they
    // are.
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
      // The X position is the left edge plus the pixel width of the text before the cursor.
      // textWidth uses the current font, so this must run with the same font and size the dialog
      // draws with.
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
      // When the cursor reaches the end, the full string width is used, which equals the width of
      // the whole prefix.
      if ( CurPnt == FileDiagName.length() )
      {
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
    // Snapshot the name and cursor so the insert can be rolled back when the result is wider than
    // 380 px.
    String zFileDiagName = FileDiagName;
    int    zCurPnt       = CurPnt;
    int    zCurX         = CurX;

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
    // FileDiagIncCurPnt has already refreshed the cursor timer and redraw flag, so only the name
    // and cursor position are restored here.
    if ( textWidth(FileDiagName) > 380.0F )               // Undo if name no longer fits
    {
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
    // FileListPnt is -1 when no list row was hit. A hit becomes the only selected row and fills
    // the name field.
    if ( FileListPnt >= 0 )
    {
      FileDiagName = FileList[FileListPnt];
      FileSelected = FileDiagName;
      FileClearSel();
      FileSel[FileListPnt] = 1;
      drawFlag  = 1;
    }
    DiagFocus = false;
  }
  
  // -----------------------------------------------------------------------
  /** OK dialog to select file.
  */
  public void FileDiagOK()
  {
    if(this.DEBUG) println("FileDiagOK()");
    // An mB of 39 cycles the dialog mode 1 to 2 to 3 to 4 and back to 1 without running any
    // action.
    if (mB == 39)
    {
      // Cycle through the dialog modes
      switch (FileDiag)
      {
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
        // Opening resets play state and selections before reading, then recomputes the list layout
        // for the new LDph.
        case 1: Filename = FileDiagName;
                FileReset();
                FileRead(); 
                setListH();
                setListSY();
                break;
          
        case 2: Filename = FileDiagName;
                FileWrite(); 
                break;
        
        case 3: FileRename(FileSelected, FileDiagName);    
                break;
        
        case 4: FileDelete(FileDiagName);
                break;
      }
      // This runs after every action, including rename and delete, where Filename itself is not
      // changed.
      FilenameLoaded = Filename;
      FileDiag = 0;
    }
    drawFlag = 1;
  }

  // -----------------------------------------------------------------------
  /** Open file.
  */
  public void FileDiagOpen()
  {
    FileSelected = "";
    FileDiag     = 1;
    DiagButton   = "Open";
    FileGetList();
    // Defaults the name field to "New.sbt" until a file has been loaded.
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
    // With no file loaded there is no name to write to, so the Save As dialog opens instead.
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
    File[] zFiles = listFiles(this.sketchPath() + Folder, new String[0]);     // Path must be FULL PATH!
    // FileCnt first holds the raw entry count, so setFileListSY sizes the list even when the
    // folder is empty or missing. It is then recounted while the names are copied.
    FileCnt = (zFiles == null) ? 0 : zFiles.length;
    setFileListSY();
    if (FileCnt < 1) return;
    
    File zF;
    // Every entry, including directories, is listed. Row order follows what listFiles returns.
    FileCnt = 0;                                             // Count files
    for (int zI = 0; zI < zFiles.length; zI++)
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
    if ( FileTestExists("/files/" + Filename) == false )
    {
      if (this.DEBUG) println("/files/" + Filename + "   does not exist!");
      return;
    }

    this.ClearArrays();

    BufferedReader reader;
    reader = createReader("/files/" + Filename);
    String zline = null;
    int zPnt = 0;
    int zCnt = 0;
    int zOnce = 0;

    try
    {
      // A "$" line only stores text for the current row. The row index advances only on a "[" or
      // "!" line, so the text line must come before its command line, as FileWrite writes them.
      while ((zline = reader.readLine()) != null)
      {
        En[zPnt] = 1;
        // A leading "!" marks a disabled row. An empty line makes substring(0,1) throw, and the
        // Throwable catch ends reading there. Rows parsed before it stay in the arrays, but LPnt,
        // LDph and LP0 are not updated.
        if ( zline.substring(0,1).equals("!") == true ) En[zPnt] = 0;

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
          // A robot command line is exactly 68 characters: an opening "[" or "!", 22 three-digit
          // fields (66 characters) and one closing character. Lines of any other length still take
          // a row, but their 22 fields keep whatever ClearArrays left.
          if ( zline.length() == 68 )   // 1+66+1=68
          {
            if (this.DEBUG) println(zline);
            zline = zline.substring(1);
            if (this.DEBUG) println(zline);
            // Fields are read in the same order FileWrite prints them, front right through front
            // left, then SHP, SHT, Step and Ctrl. Changing the order on one side corrupts every
            // file written by the other.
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
      // LDph and the view are only reset when at least one command row was read. A file with none
      // leaves the cleared arrays under the old LDph.
      if (zCnt > 0)
      {
        LPnt= 0;
        LDph= zCnt;
        LP0 = -1;
      }
      if (this.DEBUG) println("Lines loaded: " + str(zCnt));
      reader.close();
    }
    catch(IOException e)
    {
    }
    catch(Throwable e)
    {
    }
  }


  // -----------------------------------------------------------------------
  /** Rename file.
  */
  public boolean FileRename(String zFrom, String zTo)
  {
    File f = dataFile("/files/" + zFrom);
    File t = dataFile("/files/" + zTo);
    OpenDiagPrompt("Renaming", "/data/files/" + zFrom + "\nTo\n/data/files/" + zTo, 1, 2500);
    String filePath = f.getPath();
    if (this.DEBUG) println(filePath);
    // Returns true when the source was a regular file before renameTo was called.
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
    DiagFocus = true;
    if ( FileDiagName.length() == 0 )
    {
      CurX = CurXL;
    }
    else
    {
      int zXDwn  = mX - CurXL;
      int zTW    = (int)textWidth(FileDiagName); 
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
        // The character index is estimated in proportion to width, assuming equal character
        // widths. With text 200 px wide, 10 characters and a click 50 px in, CurPnt = 50*10/200 =
        // 2. CurX is left at the click position itself, not snapped to a character edge.
        CurX   = CurXL + ((mX - CurXL) * zTW) / zTW;                   // Find mouse click pos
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
    setCursorWait(500);

    String zFilename = "/" + Filename;
    String zFilepath = "/data/files" + zFilename;
    if (this.DEBUG) println(zFilepath);
    PrintWriter output = createWriter(zFilepath);
    OpenDiagPrompt("Writing file", zFilepath, 1, 2500);

    int zLPnt;

    // Only rows 0..LDph-1 are written. Rows beyond the loaded depth are dropped.
    for(zLPnt=0; zLPnt < LDph; zLPnt++)
    {
      // Each row is written as two lines: "$" plus its text, then the 66 digits framed by "[...]"
      // when enabled or "!...!" when disabled.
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
    // Saving clears the unsaved-edit flag even though the write result is not checked.
    FileModified = false;
  }

  // -----------------------------------------------------------------------
  /** Find row with En=true.
  */
  public int findEnLine(int zInc)
  {
    // zInc must be +1 or -1. The search walks from LPnt toward the nearest enabled row and moves
    // LPnt there. It returns -1 and leaves LPnt unchanged when it runs off either end of
    // 0..LDph-1.
    if ( En[LPnt] > 0 ) return LPnt;
    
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
    // Pads with spaces to a width of 3. For example, 5 gives "  5" and 42 gives " 42".
    String zRet = "";
    zRet = str(zVal);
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

}
