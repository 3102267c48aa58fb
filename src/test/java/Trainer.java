import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import processing.core.PApplet;
import processing.event.KeyEvent;
import processing.event.MouseEvent;

/**
 * Starts the sketch as Processing does, in a sketch folder of its own, and gives it input the way
 * Processing does: events posted to the sketch, handled on its own thread between frames.
 */
class Trainer {
  final Proc_SpidaBot_Trainer s = new Proc_SpidaBot_Trainer();
  final Path dir;

  Trainer() throws Exception {
    dir = Files.createTempDirectory("trainer");
    PApplet.runSketch(new String[] { PApplet.ARGS_SKETCH_FOLDER + "=" + dir, "Proc_SpidaBot_Trainer" }, s);
    waitFor(() -> s.Loaded && s.frameCount > 2);
  }

  void close() {
    click(200, 930, PApplet.RIGHT);           // closes the port before the sketch stops
    s.dispose();
    s.getSurface().setVisible(false);
  }

  static void waitFor(BooleanSupplier done) {
    long end = System.currentTimeMillis() + 20000;
    while (!done.getAsBoolean()) {
      if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
      try { Thread.sleep(5); } catch (InterruptedException e) { throw new AssertionError(e); }
    }
  }

  /** Waits until what was posted has been handled: events are taken at the start of a frame. */
  void frames() {
    int f = s.frameCount;
    waitFor(() -> s.frameCount >= f + 2);
  }

  void mouse(int action, int x, int y, int button, int count) {
    s.postEvent(new MouseEvent(null, System.currentTimeMillis(), action, 0, x, y, button, count));
  }

  void move(int x, int y) {
    mouse(MouseEvent.MOVE, x, y, 0, 0);
    frames();
  }

  void click(int x, int y) { click(x, y, PApplet.LEFT); }

  void click(int x, int y, int button) {
    mouse(MouseEvent.MOVE, x, y, 0, 0);
    mouse(MouseEvent.PRESS, x, y, button, 1);
    mouse(MouseEvent.RELEASE, x, y, button, 1);
    mouse(MouseEvent.CLICK, x, y, button, 1);
    frames();
  }

  void drag(int x, int y, int toX, BooleanSupplier done) { drag(x, y, toX, y, done); }

  /** Presses at (x, y) and drags to (toX, toY) until done: a slider moves once a 60 ms tick. */
  void drag(int x, int y, int toX, int toY, BooleanSupplier done) {
    mouse(MouseEvent.MOVE, x, y, 0, 0);
    mouse(MouseEvent.PRESS, x, y, PApplet.LEFT, 1);
    waitFor(() -> {
      mouse(MouseEvent.DRAG, toX, toY, PApplet.LEFT, 1);
      frames();
      return done.getAsBoolean();
    });
    mouse(MouseEvent.RELEASE, toX, toY, PApplet.LEFT, 1);
    frames();
  }

  void key(int key, int code) {
    s.postEvent(new KeyEvent(null, System.currentTimeMillis(), KeyEvent.PRESS, 0, (char) key, code));
    s.postEvent(new KeyEvent(null, System.currentTimeMillis(), KeyEvent.RELEASE, 0, (char) key, code));
    frames();
  }

  void type(String text) {
    for (char c : text.toCharArray()) key(c, Character.toUpperCase(c));
  }

  /** Holds Shift or Ctrl down; draw() senses it on the next frame. */
  void hold(int code) {
    s.postEvent(new KeyEvent(null, System.currentTimeMillis(), KeyEvent.PRESS, 0, (char) PApplet.CODED, code));
    frames();
  }

  void letGo(int code) {
    s.postEvent(new KeyEvent(null, System.currentTimeMillis(), KeyEvent.RELEASE, 0, (char) PApplet.CODED, code));
    frames();
  }

  /** Waits out the 600 ms in which a second click counts as a double click. */
  void pause() {
    int t = s.millis();
    waitFor(() -> s.millis() > t + 650);
  }

  /** Y of a list line's text row on screen; rows are 75 px from y 103, the first at line LP0. */
  int lineY(int line) { return 103 + (line - s.LP0) * 75 + 8; }

  /** Opens a list file through the file dialog: it is written as New.sbt, the dialog's default. */
  void load(String content) throws Exception {
    Files.createDirectories(dir.resolve("data/files"));
    Files.writeString(dir.resolve("data/files/New.sbt"), content);
    click(1675, 50);
    click(1740, 883);
    waitFor(() -> s.FileDiag == 0);
  }

  /** A .sbt line: its text, then hips at hip, knees 0, ankles 180, head 90, step and ctrl. */
  static String row(String text, int hip, int step, int ctrl, boolean enabled) {
    String v = "";
    for (int leg = 0; leg < 6; leg++) v += String.format("%03d000180", hip);
    v += String.format("090090%03d%03d", step, ctrl);
    return "$" + text + "\n" + (enabled ? "[" + v + "]" : "!" + v + "!") + "\n";
  }

  static String clipboard() throws Exception {
    return (String) java.awt.Toolkit.getDefaultToolkit().getSystemClipboard()
        .getData(java.awt.datatransfer.DataFlavor.stringFlavor);
  }
}
