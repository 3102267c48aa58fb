import processing.core.PApplet;

/**
 * This is the main sketch window. Help_Message maps the mouse position to a status-line hint for
 * each on-screen control.
 */
public class Proc_SpidaBot_Trainer extends PApplet {
  int comFlag = 0;
  int CopyCnt = 0;
  int FileCnt = 0;
  int FileDiag = 0;
  String FilenameLoaded = "";
  String Help$ = "";
  int InAct = 0;
  boolean ListArea = false;
  int mX;
  int mY;
  int mColm;
  int mLine;
  int mPause;
  /**
   * A value of -1 means the pointer is on no value row of a list cell.
   */
  int mRow = -1;
  int mType;
  boolean PingRx = false;
  int SelCnt = 0;
  boolean SliderEn = false;
  int TabPnt = 0;
  /**
   * These hold one entry per list line, indexed by mLine.
   */
  int[] Ctrl = new int[ArrayDepth1];
  int[] Step = new int[ArrayDepth1];

  // set the help text for the screen region under the mouse, InAct flags regions that act on the robot
  public void Help_Message() {
    // Both values are reset on every call, so a region that does not set them always reports "-"
    // and InAct 0 rather than keeping the previous region's values. The first matching region wins
    // because each branch returns.
    Help$ = "-";
    InAct = 0;
    // top row of command buttons
    if (mY >= 13 && mY <= 89) {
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
        // This is the only region that sets InAct to 2. Other robot-command regions use 1.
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
        // An empty FilenameLoaded means there is no current file name, so the quick save is
        // described as inactive.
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
      // The lower bounds are exclusive, so x = 238 and x = 402 each belong to only one tab.
      if (mX > 238 && mX <= 402) {
        Help$ = "Front view tab";
        return;
      }
      if (mX > 402 && mX <= 563) {
        Help$ = "Head pan/tilt view tab";
        return;
      }
    }
    // Only TabPnt 0, 1 or 2 selects a view's joint regions. Any other value skips straight to the
    // list buttons.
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
      // The group handles for all hips, knees and ankles sit at the same place in the top and
      // front views.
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
      // The link toggles leave InAct at 0, unlike the joint handles around them.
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
      // The same clipboard-copy region is repeated in every view tab.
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
        if (mX >= 326 && mX <= 442) {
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
        // The wording follows CopyCnt. Exactly 1 reads as singular, and every other count,
        // including 0, reads as plural.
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
    // FileDiag below 1 means the file dialog is closed. Only then are the list area and play
    // buttons described. Otherwise the dialog's own regions take their place.
    if (FileDiag < 1) {
      if (ListArea) {
        // This branch sets text without returning, so a region tested later can replace it.
        if (mX <= 1277) {
          Help$ = "Line select column  -  " + str(SelCnt) + " line(s) selected";
        }
        if (mX > 1277 && mX <= 1824) {
          // A negative mLine means the pointer is inside the list area but not over a line.
          if (mLine < 0) {
            Help$ = "List region";
            return;
          }
          // Lines are numbered from 1 for display, while mLine indexes Ctrl and Step from 0.
          Help$ = "Line " + str(mLine + 1);
          // Rows 1 to 3 are the value rows of a cell. Row 0 or below is the cell's text field, and
          // mRow starts at -1, so it begins there.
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
            // Leg columns map rows 1 to 3 to the hip, knee and ankle. The head column maps row 1
            // to pan and row 2 to tilt, and any other row to "servos".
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
              mType = Ctrl[mLine] - 10 * mPause;
              switch (mRow) {
              case 1:
                Help$ += "move steps = " + str(Step[mLine]);
                break;
              case 2:
                Help$ += "move type = ";
                // Only types 0, 1 and 2 have names. Any other units digit leaves the text ending
                // at "move type = ".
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
                // A pause under 10 units is shown in milliseconds (5 gives "500ms"). A pause of 10
                // or more is shown in seconds as 0.1 × mPause (25 gives about "2.5 sec").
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
            Help$ += " text field - click to edit";
          } else {
            Help$ += " control column";
          }
        }
        // list scroll bar
        if (mX > 1824) {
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
        // A FileCnt below 1 is reported as an empty folder.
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
        // A comFlag below 1 counts as no open USB port.
        if (comFlag < 1) {
          Help$ += " disconnected  -  click-left to connect";
          return;
        }
        Help$ += " connected  -  click-right to disconnect";
        return;
      }
      if (mX >= 272 && mX <= 287) {
        // The lamp has three states. With no port there is no link. With a port open, PingRx
        // decides between green and red.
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
}
