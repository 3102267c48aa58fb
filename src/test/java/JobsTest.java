/*
 * Drives the trainer sketch the way a user would, one test per job, and checks its fields, the
 * text it sends over the serial link, the clipboard and the files it writes. Each test builds a
 * Trainer that posts mouse and key events at screen coordinates and waits for frames to handle
 * them. Where a robot is needed, a RobotPort stands on the other end of a pty pair: expect()
 * consumes sent text up to a match, and send() writes a reply line. SketchTest closes both after
 * every test.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import processing.core.PApplet;
import processing.event.MouseEvent;

/** One test for each job of the trainer, driven as a user drives it. */
class JobsTest extends SketchTest {
  @Test
  void start() throws Exception {
    // System.out is swapped while the sketch starts so that its startup print can be checked; the
    // finally block puts it back even if the start throws.
    robot = new RobotPort();
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    PrintStream out = System.out;
    System.setOut(new PrintStream(printed, true));
    try {
      t = new Trainer();
    } finally {
      System.setOut(out);
    }
    Proc_SpidaBot_Trainer s = t.s;
    assertEquals(1890, s.width);
    assertEquals(980, s.height);
    // The title is read from the AWT window that holds the sketch's native surface component.
    java.awt.Frame frame = (java.awt.Frame) SwingUtilities.getWindowAncestor((java.awt.Component) s.getSurface().getNative());
    assertEquals(s.AppTitle, frame.getTitle());
    assertEquals(1890, s.imgBckgnd.width);
    assertNotNull(s.imgTab0);
    assertNotNull(s.imgFile);
    assertNotNull(s.imgDiag);
    assertEquals(1, s.LDph);
    assertArrayEquals(new int[] {90, 0, 180, 90, 90, 50}, new int[] {s.SFRH[0], s.SFRK[0], s.SFRA[0], s.SHP[0], s.SHT[0], s.Step[0]});
    assertTrue(printed.toString().contains("Ready!"));
    assertEquals(1, s.comFlag);
    assertEquals(s.comName, s.msgCOM);
  }

  @Test
  void usbLink() throws Exception {
    robot = new RobotPort();
    t = new Trainer();
    Proc_SpidaBot_Trainer s = t.s;
    robot.connect(t);
    assertEquals(RobotPort.LINK, s.msgCOM);
    // expect() deletes everything up to the match, so these three commands must arrive in this
    // order.
    robot.expect("AP6.AQ.TV0.");
    robot.send("#");
    Trainer.waitFor(() -> s.PingRx);
    robot.send("##Hexapod");
    Trainer.waitFor(() -> s.RobotType);
    // 60 / 3 - 1 = 19 copies of "100", plus "095", make 20 three-digit fields. The first field
    // lands in SFLH and the last in SHT.
    robot.send("#V" + "100".repeat(60 / 3 - 1) + "095");
    Trainer.waitFor(() -> s.SFLH[0] == 100);
    assertEquals(95, s.SHT[0]);
    // This reply carries only 19 fields (57 digits). The assert after it shows that the pose keeps
    // the values from the full reply.
    robot.send("#V" + "120".repeat(19));
    t.frames();
    assertEquals(100, s.SFLH[0]);
    // This click turns SEND on. With no reply from the robot, SEND turns off again on its own.
    t.click(1766, 900);
    assertTrue(s.SEND);
    // waitFor allows 20 s, which covers this ten-second wait.
    Trainer.waitFor(() -> !s.SEND);          // ten seconds without a reply
    // A right click on the COM box closes the port, which clears comFlag and PingRx.
    t.click(200, 930, RIGHT);
    assertEquals(0, s.comFlag);
    assertFalse(s.PingRx);
  }

  @Test
  void robotCommands() throws Exception {
    // linked() has already consumed the first "TV0." and answered the ping.
    Proc_SpidaBot_Trainer s = linked();
    t.click(644, 50);
    assertEquals("", s.ListText[0]);          // SEND off: GoTo changes nothing
    t.click(1766, 900);
    // Turning SEND on sends the current pose as a "T[" line.
    robot.expect("T[");
    t.click(644, 50);
    robot.expect("TG1.");
    assertEquals("GoTo READY", s.ListText[0]);
    t.click(800, 50);
    robot.expect("TG3.");
    assertEquals(1, s.Ctrl[0]);
    t.click(880, 50);
    robot.expect("TV0.");
    t.click(1037, 50);
    robot.expect("SC1.");
    t.click(1037, 50, RIGHT);
    robot.expect("SC0.");
    // 1195,227 adds a line, so the reset below must bring the list back to a single empty line.
    t.click(1195, 227);
    t.click(488, 50);
    robot.expect("!.");
    assertEquals(1, s.LDph);
    assertEquals("", s.ListText[0]);
  }

  @Test
  void poseJoints() throws Exception {
    Proc_SpidaBot_Trainer s = linked();
    t.click(1766, 900);
    robot.expect("T[");
    t.click(316, 518);                        // F link
    // The link mirrors the partner hip about 90: dragging to 100 sends 180 - 100 = 80 to servo 4.
    t.drag(424, 457, 464, () -> s.SFRH[0] == 100);
    robot.expect("ST27.SA100.ST4.SA80.");
    assertEquals(80, s.SFLH[0]);
    // The linked hip can go on to 150 on this tab. RulesTest shows the all-hips drag on the Front
    // tab stopping at 136.
    t.drag(424, 457, 1000, () -> s.SFRH[0] == 150);
    t.click(320, 120);                        // Front tab: all knees
    t.drag(1035, 244, 995, () -> s.SFRK[0] == 10);
    // The Front tab moves all six knees together, so the result goes out as a single "K[" line
    // with six 010 fields.
    robot.expect("K[010010010010010010].");
    t.click(480, 120);                        // Head tab: tilt
    t.drag(510, 311, 530, () -> s.SHT[0] == 95);
    // The two parts are expected one at a time, so other sent text may lie between them.
    robot.expect("ST31.");
    robot.expect("SA95.");
  }

  @Test
  void copyAngles() throws Exception {
    t = new Trainer();
    // The default pose is copied as a single GoToAngles call that ends with step 50.
    t.click(1083, 840);
    assertTrue(Trainer.clipboard().contains(
        "  GoToAngles( 90,  0,180, 90,  0,180, 90,  0,180, 90,  0,180, 90,  0,180, 90,  0,180, 50);"));
  }

  @Test
  void editList() throws Exception {
    t = new Trainer();
    Proc_SpidaBot_Trainer s = t.s;
    t.load(Trainer.row("A", 91, 50, 0, true) + Trainer.row("B", 92, 50, 0, true) + Trainer.row("C", 93, 50, 0, true));
    t.click(1260, t.lineY(1));                // select B
    t.hold(CTRL);
    // With Ctrl held, the key char is the control code (3) and the key code is 'C' (67).
    t.key(3, 67);
    t.letGo(CTRL);
    t.click(1500, t.lineY(2) + 30);           // C current
    t.hold(CTRL);
    t.key(22, 86);                            // paste after C
    t.letGo(CTRL);
    // The copied B goes in after the current line C, which makes four lines.
    assertEquals("A B C B", String.join(" ", java.util.Arrays.copyOf(s.ListText, s.LDph)));
    // Delete takes the current line C, not the copied B.
    t.key(127, 127);                          // Delete: the current line, C
    assertEquals("A B B", String.join(" ", java.util.Arrays.copyOf(s.ListText, s.LDph)));
    t.click(1195, 399);                       // disable
    assertEquals(0, s.En[s.LPnt]);
    t.click(1195, 227);                       // new line after
    assertEquals(4, s.LDph);
    assertEquals("", s.ListText[s.LPnt + 1]);
    t.drag(1260, t.lineY(0), 1260, t.lineY(1), () -> s.Sel[1] == 1);   // select by a drag
    assertEquals(1, s.Sel[0]);
  }

  @Test
  void moveThroughList() throws Exception {
    t = new Trainer();
    Proc_SpidaBot_Trainer s = t.s;
    String rows = "";
    // Twelve lines give the list room to scroll, so LP0 can move.
    for (int i = 0; i < 12; i++) rows += Trainer.row("L" + i, 90, 50, 0, true);
    t.load(rows);
    t.click(1500, t.lineY(2) + 30);
    assertEquals(2, s.LPnt);
    t.key(PApplet.CODED, PApplet.DOWN);
    assertEquals(3, s.LPnt);
    t.key(PApplet.CODED, PApplet.UP);
    assertEquals(2, s.LPnt);
    // One wheel notch moves the current line down by one, from 2 to 3.
    t.mouse(MouseEvent.WHEEL, 1500, 500, 0, 1);
    t.frames();
    assertEquals(3, s.LPnt);
    t.click(1845, 790);                       // list end
    assertEquals(3, s.LP0);
    t.click(1845, 120);                       // scroll
    assertEquals(2, s.LP0);
    t.click(1845, 165);                       // list top
    // At the top, LP0 is -1, not 0.
    assertEquals(-1, s.LP0);
    t.drag(1845, 400, 1845, 500, () -> s.LP0 > 5);   // the slider
  }

  @Test
  void editFields() throws Exception {
    t = new Trainer();
    Proc_SpidaBot_Trainer s = t.s;
    int y = t.lineY(0);
    t.click(1780, y + 19);                    // steps +1
    assertEquals(51, s.Step[0]);
    t.hold(SHIFT);
    // With Shift held, a right click takes 10 off: 51 - 10 = 41.
    t.click(1780, y + 19, RIGHT);             // steps -10
    t.letGo(SHIFT);
    assertEquals(41, s.Step[0]);
    t.click(1780, y + 38, RIGHT);             // move type GoTo -> ToRest
    t.click(1780, y + 57);                    // wait +1
    // Ctrl starts at 0. After the move-type click and the wait click it holds 12, so both fields
    // are kept in Ctrl.
    assertEquals(12, s.Ctrl[0]);
    t.click(1500, y);
    assertTrue(s.TextField);
    t.type("Hix");
    // Tracing the text: "Hix" becomes "Hi" after Backspace. Home then Delete gives "i". End, Left
    // and Right leave the caret at the end, so typing "s" gives "is".
    t.key(8, 8);                              // Backspace
    t.key(PApplet.CODED, 36);                 // Home
    t.key(127, 127);                          // Delete
    t.key(PApplet.CODED, 35);                 // End
    t.key(PApplet.CODED, PApplet.LEFT);
    t.key(PApplet.CODED, PApplet.RIGHT);
    t.type("s");
    // Enter commits the text and leaves the field.
    t.key(10, 10);
    assertFalse(s.TextField);
    assertEquals("is", s.ListText[0]);
    t.click(1500, y);
    t.type("zz");
    // Esc drops the typed "zz", and the text stays "is".
    t.key(27, 27);
    assertEquals("is", s.ListText[0]);
  }

  @Test
  void playOnRobot() throws Exception {
    Proc_SpidaBot_Trainer s = linked();
    // Step 5 keeps each played move short.
    t.load(Trainer.row("A", 91, 5, 0, true) + Trainer.row("B", 92, 5, 0, true) + Trainer.row("C", 93, 5, 0, true));
    t.click(1766, 900);
    robot.expect("T[091");
    t.click(1300, 900);
    assertTrue(s.PLAY);
    // Each played line goes out as "PF." followed by its pose. The robot's "#P" reply moves play
    // on to the next line.
    robot.expect("PF.T[091");
    robot.send("#P");
    robot.expect("PF.T[092");
    robot.send("#P");
    robot.expect("PF.T[093");
    robot.send("#P");
    // Without REPEAT, play stops after the last line and leaves LPnt on it.
    Trainer.waitFor(() -> !s.PLAY);
    assertEquals(2, s.LPnt);
  }

  @Test
  void copyList() throws Exception {
    t = new Trainer();
    t.load(Trainer.row("A", 91, 50, 0, true) + Trainer.row("B", 92, 50, 0, true));
    t.click(1689, 900);
    String code = Trainer.clipboard();
    // Each line's text is written as a comment, and the lines end in "\r\n".
    assertTrue(code.contains("  // A\r\n"));
    assertTrue(code.contains("  GoToAngles( 92,  0,180, 92,  0,180, 92,  0,180, 92,  0,180, 92,  0,180, 92,  0,180, 50);"));
    assertTrue(code.contains("  HeadToAngle( 90, 90, 50, 50);"));
    assertEquals("Copied 2 lines to", t.s.DiagWarning);
  }

  @Test
  void files() throws Exception {
    t = new Trainer();
    Proc_SpidaBot_Trainer s = t.s;
    t.click(1833, 50);                        // Save As
    assertEquals(2, s.FileDiag);
    t.click(1400, 885);                       // the name field
    t.key(PApplet.CODED, 35);
    // Seven Backspaces clear the default name "New.sbt" from its end.
    for (int i = 0; i < 7; i++) t.key(8, 8);
    t.type("A.sbt");
    t.key(10, 10);
    assertFalse(s.DiagFocus);
    // The file holds one line: "$" with empty text, then the 20 angles, step 50 and ctrl 0 in
    // brackets.
    assertEquals("$\n[" + "090000180".repeat(6) + "090090050000]\n", Files.readString(t.dir.resolve("data/files/A.sbt")));
    t.click(1195, 227);                       // a second line
    t.click(1675, 50);                        // Open
    // pause() keeps the next click from counting as a double click with the last one.
    t.pause();
    t.click(1400, 160);                       // select A.sbt
    assertEquals("A.sbt", s.FileDiagName);
    t.pause();
    // A right click on the dialog button cycles its action, here from Open to Write.
    t.click(1740, 883, RIGHT);                // Open -> Write
    assertEquals("Write", s.DiagButton);
    t.key(27, 27);                            // Esc
    assertEquals(0, s.FileDiag);
    t.click(1675, 50);
    t.pause();
    t.click(1400, 160);
    // The second click falls within the double-click window. The file replaces the two-line list
    // with its single line.
    t.click(1400, 160);                       // double click opens it
    assertEquals(0, s.FileDiag);
    assertEquals(1, s.LDph);
    assertEquals("A.sbt", s.FilenameLoaded);
    t.click(1195, 227);
    t.hold(CTRL);
    t.key(19, 83);                            // Ctrl+S
    t.letGo(CTRL);
    // Ctrl+S writes to the loaded name. Two lines at two file lines each make 4.
    assertEquals(4, Files.readAllLines(t.dir.resolve("data/files/A.sbt")).size());
  }

  @Test
  void helpAndIndicators() throws Exception {
    Proc_SpidaBot_Trainer s = linked();
    // Hovering alone sets the help text.
    t.move(488, 50);
    assertEquals("Send a RESET command - Inactive, not connected", s.Help$);
    t.click(10, 10);
    assertEquals(1, s.mON);
    t.click(10, 10);
    assertEquals(0, s.mON);
    t.click(1800, 963);
    robot.expect("DB1.");
    assertTrue(s.DEBUG);
    t.click(1800, 963, RIGHT);
    robot.expect("DB0.");
    assertFalse(s.DEBUG);
    t.click(1689, 900);                       // a prompt
    assertEquals(1, s.DiagPrompt);
    // The prompt clears itself within waitFor's 20 s.
    Trainer.waitFor(() -> s.DiagPrompt == 0);
  }
}
