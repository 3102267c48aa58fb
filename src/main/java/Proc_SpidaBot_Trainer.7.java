import processing.core.PApplet;
import processing.serial.Serial;

public class Proc_SpidaBot_Trainer extends PApplet {

Serial usbPort;
int comFlag, comListLength, comPnt;
String comName = "";
int[] Ctrl = new int[ArrayDepth1];          // Control Sequence data Array
int CtrlSend;                               // Controlled Transmit array
int cursorWait;
boolean DEBUG;
int DiagMillis, DiagPrompt, DiagTime;
String DiagTxtMsg = "Hello!", DiagWarning = "WARNING";
int drawFlag = 1;
int LDph = 1, LP0 = -4, LPnt;
String[] ListText = new String[ArrayDepth1]; // Editor Text Array
boolean LinkF, LinkM, LinkR, LoadedSv;
int mB, mON;                                // Indicate mouse buttons
boolean PAUSE, PingRx, PLAY, PLAY_REP;
int Ping, PingRxCnt;
int PLAY_Inc = 1;
int[] SFLH = new int[ArrayDepth1];          // Servo Data Arrays
int[] SFLK = new int[ArrayDepth1];
int[] SFLA = new int[ArrayDepth1];
int[] SFRH = new int[ArrayDepth1];
int[] SFRK = new int[ArrayDepth1];
int[] SFRA = new int[ArrayDepth1];
int[] SHP  = new int[ArrayDepth1];
int[] SHT  = new int[ArrayDepth1];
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
int[] Step = new int[ArrayDepth1];          // Step delay Control Sequence data Array
int StepSend = 50;                          // Controlled Transmit array
String msgCOM = "None", msgRx = "", msgTx = "";
boolean RobotType = false;
boolean ReqVal = false;                     // Requested List of Current Values.
boolean SEND;                               // Command send flag
int WinAppCnt = 100;                        // Counts down winapp  (HeartBeat ACK)
String usbBuff = "";                        // Buffer for PC to send to USB
boolean usbLoad;                            // for control of usbBuff
int usbLen;
int WiFiPW = 32;                            // Char size allowed per write


/**
 * Each call closes any open port and moves to the next listed port, wrapping to the first. Link
 * state is reset, and WinAppCnt at 200 delays the first heartbeat.
 */
public void getCOMPort()
{
    if (comFlag>0) {closeCOMPort(); delay(100); }
    comListLength = Serial.list().length;
    if (comListLength>0) {
        comPnt++;
        if (comPnt>=comListLength) { comPnt=0; }
        comName = Serial.list()[comPnt];
        if (DEBUG) println(comName);
        try {
            usbPort = new Serial(this, comName, 115200);
            comFlag = 1;
            msgCOM = comName;
            msgTx = "USB Connected";
            if (DEBUG) println(msgTx);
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


/**
 * Keeps LPnt inside the nine visible rows LP0..LP0+8. For example, LPnt 12 with LP0 3 shifts LP0
 * to 4.
 */
public void incLPnt()
{
    if(PLAY) return;
    int   zLPnt;
    zLPnt = LPnt;
    if (LPnt < LDph-1) {
        LPnt++;
        if (LPnt > LP0+8) {
            LP0 = LPnt - 8;
            drawFlag = 1;
            }
    } else if (LDph>=10) {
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
    DiagWarning = zWarn;
    DiagTxtMsg = zMsg;
    DiagPrompt = zType;
    DiagTime   = zT;
    DiagMillis = millis();
    drawFlag = 1;
}


/**
 * Moves one line in the play direction. With repeat on, LPnt is set one past the far end so the
 * increment lands on 0 or LDph-1.
 */
public void PLAY_Next()
{
    if (PAUSE) return;
    if (!(PLAY)) return;
    if (PLAY_Inc > 0) {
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


/**
 * Besides sending, this records the command into the current line: only WALK (3) sets Ctrl to 1.
 */
public void sendGoToCmd(int zV)
{
    msgTx = "TG" + str(zV)+ ".";
    if (SEND) {
        usbPortWrite(msgTx);
        if (zV == 3) {
            Ctrl[LPnt] = 1;
        } else {
            Ctrl[LPnt] = 0;
            }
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


/**
 * Packs the line as "T[", then 22 get3digit fields in this order (right legs front to rear, left
 * legs rear to front, then SHP, SHT, Step, Ctrl), then "]." Changing the order changes the
 * message.
 */
public void sendLine(int zLPnt)
{
    msgTx = "T[";
    msgTx += get3digit(SFRH[zLPnt]) + get3digit(SFRK[zLPnt]) + get3digit(SFRA[zLPnt]);
    msgTx += get3digit(SMRH[zLPnt]) + get3digit(SMRK[zLPnt]) + get3digit(SMRA[zLPnt]);
    msgTx += get3digit(SRRH[zLPnt]) + get3digit(SRRK[zLPnt]) + get3digit(SRRA[zLPnt]);
    msgTx += get3digit(SRLH[zLPnt]) + get3digit(SRLK[zLPnt]) + get3digit(SRLA[zLPnt]);
    msgTx += get3digit(SMLH[zLPnt]) + get3digit(SMLK[zLPnt]) + get3digit(SMLA[zLPnt]);
    msgTx += get3digit(SFLH[zLPnt]) + get3digit(SFLK[zLPnt]) + get3digit(SFLA[zLPnt]);
    msgTx += get3digit(SHP[zLPnt]) + get3digit(SHT[zLPnt]) + get3digit(Step[zLPnt]);
    msgTx += get3digit(Ctrl[zLPnt]) + "].";
    StepSend = Step[zLPnt];
    CtrlSend = Ctrl[zLPnt];
    if (SEND) {
        usbPortWrite(msgTx);
        PingRxCnt = 500;
        }
    drawFlag = 1;
}


/**
 * The first press pauses. A second press resumes, and a right-button press also reverses
 * direction.
 */
public void Send_PAUSE()
{
    if (!(SEND)) return;
    if (!(PLAY)) return;
    if (!(PAUSE)) {
        PAUSE = true;
    } else {
        if (mB == RIGHT) PLAY_Inc = -PLAY_Inc;
        Send_PLAY();
        }
    drawFlag = 1;
}


public void Send_PLAY()
{
    if (!(SEND)) return;
    if (DEBUG) println("LPnt:" + str(LPnt) + "  LDph:" + str(LDph));
    // A fresh start takes its direction from the button. After a pause the earlier direction is
    // kept.
    if (!(PAUSE)) {
        if (mB == LEFT){PLAY_Inc = 1;}
        else           {PLAY_Inc = -1;}
        }
    if (PLAY_Inc > 0) {
        // Forward play from the last line restarts at line 0. Backward play from line 0 does not
        // start.
        if (LPnt == LDph-1) LPnt = 0;
        } else if (PLAY_Inc < 0 ) {
        if (LPnt==0) return;
        }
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
    msgTx = "TV0.";
    usbPortWrite(msgTx);
    drawFlag = 1;
}


/**
 * Local state is cleared before "!." is queued, so the editor starts over from a single line.
 */
public void sendRESET()
{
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
    if (mB == LEFT) zNext = LPnt+1;
    else zNext = LPnt-1;
    // Stepping stops at either end of the list, without wrapping.
    if (zNext < 0) return;
    if (zNext >= LDph) return;
    LPnt = zNext;
    sendLine(LPnt);
    View_LPnt();
    drawFlag = 1;
}


public void Send_STOP()
{
    PLAY = false;
    PAUSE = false;
    drawFlag = 1;
}


public void setCursorWait(int zW)
{
    cursor(WAIT);
    // cursorWait holds an absolute millis() deadline, not a duration.
    cursorWait = millis() + zW;
}


public void Toggle_DEBUG()
{
    if (mB == 39) {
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


/**
 * SEND can only turn on after PingRx is set. Turning it off also stops playback.
 */
public void Toggle_Send()
{
    if (!(PingRx)) {
        SEND = false;
        return;
        }
    SEND = !SEND;
    drawFlag = 1;
    if (SEND) sendLine(LPnt);
    else {
        PLAY = false;
        PAUSE = false;
        }
}


/**
 * Called repeatedly to drain usbBuff. It does nothing while usbPortWrite is appending, so a
 * half-built buffer is never sent.
 */
public void usbPortOp()
{
    if (usbLoad) return;
    usbLen = usbBuff.length();
    if (usbLen < 1) {
        // With nothing queued, WinAppCnt counts calls down to a heartbeat. Type and value requests
        // go out only until RobotType and ReqVal are set.
        WinAppCnt--;
        if (WinAppCnt<1) {
            WinAppCnt = 100;
            usbPortWrite("AP6.");
            if (!RobotType) usbPortWrite("AQ.");
            if (!ReqVal){
                ReqVal = true;
                usbPortWrite("TV0.");
                }
            Ping = 100;
            if(mON == 0) drawFlag = 1;
            }
        return;
        }
    // Send the buffer in chunks of at most WiFiPW characters
    if (usbLen <= WiFiPW) {
        usbPort.write(usbBuff);
        usbBuff = "";
        usbLen = 0;
    } else {
        usbPort.write(usbBuff.substring(0,WiFiPW));
        usbBuff = usbBuff.substring(WiFiPW,usbBuff.length());
        usbLen = usbBuff.length();
        }
}


/**
 * Queues a message instead of writing it. With no port open the whole buffer is cleared, so
 * messages are dropped rather than held for later.
 */
public void usbPortWrite(String zmsg)
{
    usbLoad = true;
    if(comFlag>0){
        usbBuff += zmsg;
        if(DEBUG) println("Tx> " + zmsg);
    } else {
        usbBuff ="";
        }
    usbLoad = false;
}

}
