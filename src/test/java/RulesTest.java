/*
 * Checks the rules that the jobs rely on: list edits on the selection or the current line, file
 * round trips, joined serial replies, copy-as-code output, linked and limited joints, and play
 * with disabled lines, repeat, pause, direction and step. The helpers load lines whose hip angle
 * is 91 plus their index, so each line can be identified by its pose as well as its text. select()
 * clicks each line's text row, and texts() joins the texts of the LDph lines. sendOn() turns SEND
 * on and waits for the end of the pose line it sends.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import processing.core.PApplet;

/** The rules, branches and error paths that the jobs rest on. */
class RulesTest extends SketchTest {
  void sendOn() {
    t.click(1766, 900);
    // "]." ends the pose line that SEND sends when it is turned on.
    robot.expect("].");
  }

  String texts() {
    return String.join(" ", Arrays.copyOf(t.s.ListText, t.s.LDph));
  }

  void load(String... texts) throws Exception {
    String rows = "";
    // For example, load("A", "B", "C") gives hips 91, 92 and 93, so a moved line can be traced by
    // its SFRH.
    for (int i = 0; i < texts.length; i++) rows += Trainer.row(texts[i], 91 + i, 50, 0, true);
    t.load(rows);
  }

  void select(int... lines) {
    for (int line : lines) t.click(1260, t.lineY(line));
  }

  @Test
  void fileWriteAndReadKeepTextsAndDisabledLines() throws Exception {
    t = new Trainer();
    Proc_SpidaBot_Trainer s = t.s;
    // The second row is disabled: it uses "!" in place of the brackets and has empty text.
    String file = Trainer.row("Step one", 100, 20, 31, true) + Trainer.row("", 95, 5, 2, false);
    t.load(file);
    assertEquals(2, s.LDph);
    assertEquals("Step one", s.ListText[0]);
    assertArrayEquals(new int[] {1, 0}, new int[] {s.En[0], s.En[1]});
    assertArrayEquals(new int[] {100, 20, 31, 95}, new int[] {s.SMLH[0], s.Step[0], s.Ctrl[0], s.SRRH[1]});
    t.click(1755, 50);                        // Save under the loaded name
    // Saving under the loaded name writes back exactly what was read.
    assertEquals(file, Files.readString(t.dir.resolve("data/files/New.sbt")));
    // B has a single three-value group in brackets, not the full set of values.
    t.load(Trainer.row("A", 100, 20, 0, true) + "$B\n[090000180]\n");
    assertEquals(2, s.LDph);                  // a line of another length takes a row, no values
    assertEquals("B", s.ListText[1]);
    // -1 marks a line that was read without values.
    assertEquals(-1, s.SFRH[1]);
  }

  @Test
  void renameAndDeleteActOnTheListedFile() throws Exception {
    t = new Trainer();
    load("A");
    t.click(1675, 50);                        // Open
    t.pause();
    t.click(1400, 160);                       // New.sbt
    // Two right clicks cycle the button from Open, through Write, to Rename. pause() before each
    // keeps them from counting as a double click.
    for (int i = 0; i < 2; i++) {
      t.pause();
      t.click(1740, 883, RIGHT);
    }
    assertEquals("Rename", t.s.DiagButton);
    t.pause();
    t.click(1400, 885);
    t.key(PApplet.CODED, 35);
    // Seven Backspaces clear "New.sbt" before the new name is typed.
    for (int i = 0; i < 7; i++) t.key(8, 8);
    t.type("B.sbt");
    t.click(1740, 883);
    assertTrue(Files.exists(t.dir.resolve("data/files/B.sbt")));
    assertFalse(Files.exists(t.dir.resolve("data/files/New.sbt")));
    t.pause();
    t.click(1675, 50);
    t.pause();
    t.click(1400, 160);                       // B.sbt
    // Three right clicks reach Delete.
    for (int i = 0; i < 3; i++) {
      t.pause();
      t.click(1740, 883, RIGHT);
    }
    assertEquals("Delete", t.s.DiagButton);
    t.click(1740, 883);
    assertFalse(Files.exists(t.dir.resolve("data/files/B.sbt")));
  }

  @Test
  void serialRepliesAreJoinedUntilLineFeed() throws Exception {
    robot = new RobotPort();
    t = new Trainer();
    Proc_SpidaBot_Trainer s = t.s;
    robot.connect(t);
    // The first write has no line feed, so the ten fields wait in s.data.
    robot.write("#V" + "120".repeat(10));
    Trainer.waitFor(() -> s.data.length() > 0);
    robot.write("120".repeat(10) + "\n");
    // The line feed completes the reply. All 20 fields land and s.data empties.
    Trainer.waitFor(() -> s.SHT[0] == 120);
    assertEquals("", s.data);
    // A "#P" reply outside play is read but does not move the current line.
    robot.send("#P");                         // not playing: read and ignored
    t.frames();
    assertEquals(0, s.LPnt);
  }

  @Test
  void copyListWritesCtrlAsMoveTypeAndWait() throws Exception {
    t = new Trainer();
    t.load(Trainer.row("Go", 91, 40, 0, true) + Trainer.row("Move", 92, 40, 31, true));
    t.click(1689, 900);
    String code = Trainer.clipboard();
    assertTrue(code.contains("GoToAngles( 91,  0,180, 91,  0,180, 91,  0,180, 91,  0,180, 91,  0,180, 91,  0,180, 40);"));
    // With ctrl 31, the line is written as MoveToAngles with no step, followed by a single
    // delayLoop(300).
    assertTrue(code.contains("MoveToAngles( 92,  0,180, 92,  0,180, 92,  0,180, 92,  0,180, 92,  0,180, 92,  0,180);"));
    assertEquals(1, code.split("delayLoop", -1).length - 1);
    assertTrue(code.contains("  delayLoop(300);"));
    // Once a line is selected, copy takes only the selection.
    select(1);
    t.click(1689, 900);
    assertFalse(Trainer.clipboard().contains("// Go\r\n"));
    assertEquals("Copied 1 line to", t.s.DiagWarning);
  }

  @Test
  void deleteTakesTheLineTheSelectionOrAll() throws Exception {
    t = new Trainer();
    Proc_SpidaBot_Trainer s = t.s;
    load("A");
    // Deleting the only line leaves the default line: hip 90, not A's 91.
    t.click(1195, 312);                       // the only line: back to the default
    assertEquals(1, s.LDph);
    assertEquals("", s.ListText[0]);
    assertEquals(90, s.SFRH[0]);
    load("A", "B", "C", "D");
    select(1, 3);
    t.click(1195, 312);
    assertEquals("A C", texts());
    assertEquals(0, s.SelCnt);
    // When every line is selected, the list resets as if it held a single line.
    select(0, 1);                             // all selected
    t.click(1195, 312);
    assertEquals(1, s.LDph);
    assertEquals(90, s.SFRH[0]);
    load("A", "B");
    // Shift+Delete clears the whole list and forgets the loaded file name.
    t.hold(SHIFT);
    t.click(1195, 312);
    t.letGo(SHIFT);
    assertEquals(1, s.LDph);
    assertEquals("", s.FilenameLoaded);
  }

  @Test
  void pasteGoesAfterOrBeforeTheCurrentLine() throws Exception {
    t = new Trainer();
    Proc_SpidaBot_Trainer s = t.s;
    load("A", "B", "C");
    select(0);
    t.click(1195, 568);                       // copy
    t.click(1500, t.lineY(1) + 30);           // B current
    t.click(1195, 654);                       // paste after
    assertEquals("A B A C", texts());
    // Pasting after keeps B current at index 1.
    assertEquals(1, s.LPnt);
    t.click(1195, 654, RIGHT);                // paste before
    assertEquals("A A B A C", texts());
    // Pasting before pushes B down to index 2.
    assertEquals(2, s.LPnt);
    // The pasted line carries A's pose (91) as well as its text.
    assertEquals(91, s.SFRH[1]);
    select(2);
    t.hold(CTRL);
    t.key(24, 88);                            // Ctrl+X
    t.letGo(CTRL);
    assertEquals("A A A C", texts());
  }

  @Test
  void selectedLinesMoveUpAndDownAsABlock() throws Exception {
    t = new Trainer();
    Proc_SpidaBot_Trainer s = t.s;
    load("A", "B", "C", "D");
    select(1);
    t.hold(SHIFT);
    select(3);                                // Shift: a range
    t.letGo(SHIFT);
    t.click(1195, 738);                       // up
    // Moving B, C and D up by one puts A after them.
    assertEquals("B C D A", texts());
    t.click(1195, 738);                       // at the top: stays
    assertEquals("B C D A", texts());
    t.click(1195, 823);
    t.click(1195, 823);                       // at the end: stays
    assertEquals("A B C D", texts());
    assertArrayEquals(new int[] {0, 1, 1, 1}, Arrays.copyOf(s.Sel, 4));
    assertEquals(92, s.SFRH[1]);
  }

  @Test
  void linkedHipsMirrorAbout90WithinTheirRanges() throws Exception {
    Proc_SpidaBot_Trainer s = linked();
    sendOn();
    t.click(595, 518);                        // M link
    t.drag(594, 687, 634, () -> s.SMLH[0] == 100);
    // With the M link on, dragging to 100 sends 180 - 100 = 80 to the partner hip.
    robot.expect("ST8.SA100.ST23.SA80.");
    t.hold(SHIFT);
    t.drag(594, 687, 634, () -> s.SMLH[0] == 110);
    t.letGo(SHIFT);
    // With Shift held, the partner gets the same angle, 110, instead of the mirrored one.
    robot.expect("ST8.SA110.ST23.SA110.");
    t.drag(594, 266, 554, () -> s.SMRK[0] == 10);   // knees follow unmirrored
    robot.expect("ST22.SA10.ST9.SA10.");
    // The rear hip is not linked, so SRRH stays at 90.
    t.drag(776, 581, 100, () -> s.SRLH[0] == 30);   // rear left hip stops at 30
    assertEquals(90, s.SRRH[0]);
    t.drag(1035, 186, 1235, () -> s.SFRH[0] == 136); // all hips stop at 136
    // The left hips get 180 - 136 = 44. In the H[ order the stub in stubs/Robot.java reads (FR,
    // MR, RR, then FL, ML, RL), that gives three 136 fields, then three 044 fields.
    robot.expect("H[136136136044044044].");
  }

  @Test
  void playSkipsDisabledLinesRepeatsPausesAndSteps() throws Exception {
    Proc_SpidaBot_Trainer s = linked();
    t.load(Trainer.row("A", 91, 5, 0, true) + Trainer.row("B", 92, 5, 0, false) + Trainer.row("C", 93, 5, 0, true));
    sendOn();
    t.click(1610, 900);                       // REPEAT
    t.click(1300, 900);
    robot.expect("PF.T[091");
    robot.send("#P");
    // Play skips the disabled B.
    robot.expect("PF.T[093");                 // B is disabled
    robot.send("#P");
    // With REPEAT on, play goes back to A after the last line.
    robot.expect("PF.T[091");                 // wrapped round
    robot.send("#P");
    robot.expect("PF.T[093");
    t.click(1378, 900);                       // PAUSE
    // While paused, a "#P" reply does not advance play.
    robot.send("#P");
    t.frames();
    assertEquals(2, s.LPnt);
    // A right click resumes play in the backward direction, resending C first.
    t.click(1378, 900, RIGHT);                // resume, backward
    robot.expect("PF.T[093");
    robot.send("#P");
    robot.expect("PF.T[091");
    robot.send("#P");
    robot.expect("PF.T[093");                 // wrapped round backward
    t.click(1455, 900);                       // STOP
    assertFalse(s.PLAY);
    t.click(1534, 900, RIGHT);                // STEP back
    // Stepping back visits the disabled B, unlike play.
    robot.expect("T[092");
    t.click(1534, 900);
    robot.expect("T[093");
    // Stepping forward stops at the last line and does not wrap.
    t.click(1534, 900);                       // the end: no wrap
    assertEquals(2, s.LPnt);
  }
}
