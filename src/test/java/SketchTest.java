import org.junit.jupiter.api.AfterEach;

import processing.core.PApplet;

/** What a test drives: the trainer, and the robot's end of the serial link where it needs one. */
abstract class SketchTest {
  static final int LEFT = PApplet.LEFT, RIGHT = PApplet.RIGHT;
  static final int SHIFT = PApplet.SHIFT, CTRL = PApplet.CONTROL;
  Trainer t;
  RobotPort robot;

  @AfterEach
  void end() throws Exception {
    if (t != null) t.close();
    if (robot != null) robot.close();
  }

  /** Starts the trainer with the robot on the line, the link lamp green. */
  Proc_SpidaBot_Trainer linked() throws Exception {
    robot = new RobotPort();
    t = new Trainer();
    robot.connect(t);
    robot.expect("TV0.");                     // the first heartbeat
    robot.send("#");
    Trainer.waitFor(() -> t.s.PingRx);
    return t.s;
  }
}
