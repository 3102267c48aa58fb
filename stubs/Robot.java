// Stand-in for the robot's controller on the far end of the USB serial link. It is no robot:
// it keeps the 20 servo angles, prints every command it gets and answers the trainer's requests,
// so that the link, posing and play can run without a device. Run by stubs/robot, or as
// java stubs/Robot.java <tty>. Commands end in '.', replies in "\n".
import java.io.*;

public class Robot {
  // Angles in the order of the "#V" reply: FL hip, knee, ankle; FR; ML; MR; RL; RR; head pan, tilt.
  static int[] angle = {90,0,180, 90,0,180, 90,0,180, 90,0,180, 90,0,180, 90,0,180, 90,90};
  // Index in angle[] of each servo number that ST<n>. selects.
  static int[] servo = new int[32];
  // Index in angle[] of each value of H[..], K[..], A[..] (FR, MR, RR, FL, ML, RL) and T[..].
  static int[] legs = {3, 9, 15, 0, 6, 12};
  static int[] line = {3,4,5, 9,10,11, 15,16,17, 12,13,14, 6,7,8, 0,1,2, 18,19};
  static OutputStream out;
  static int selected = -1;
  static boolean play = false;

  public static void main(String[] args) throws Exception {
    java.util.Arrays.fill(servo, -1);
    int[][] map = {{0,18}, {4,0}, {5,1}, {6,2}, {8,6}, {9,7}, {10,8}, {12,12}, {13,13}, {14,14},
                   {19,15}, {18,16}, {17,17}, {23,9}, {22,10}, {21,11}, {27,3}, {26,4}, {25,5}, {31,19}};
    for (int[] m : map) servo[m[0]] = m[1];
    InputStream in = new FileInputStream(args[0]);
    out = new FileOutputStream(args[0]);
    System.out.println("Robot stand-in on " + args[0]);
    StringBuilder cmd = new StringBuilder();
    for (int c; (c = in.read()) >= 0; ) {
      if (c != '.') { cmd.append((char) c); continue; }
      String s = cmd.toString().trim();
      cmd.setLength(0);
      System.out.println("< " + s + ".");
      command(s);
    }
  }

  static void command(String s) throws Exception {
    if (s.equals("AP6")) reply("#");
    else if (s.equals("AQ")) reply("##SpidaBot stand-in");
    else if (s.equals("TV0")) {
      StringBuilder v = new StringBuilder("#V");
      for (int a : angle) v.append(String.format("%03d", a));
      reply(v.toString());
    }
    else if (s.equals("PF")) play = true;
    else if (s.startsWith("ST")) selected = servo[Integer.parseInt(s.substring(2))];
    else if (s.startsWith("SA") && selected >= 0) angle[selected] = Integer.parseInt(s.substring(2));
    else if (s.matches("[HKA]\\[\\d{18}\\]")) {
      int joint = "HKA".indexOf(s.charAt(0));
      for (int i = 0; i < 6; i++) angle[legs[i] + joint] = field(s, i);
    }
    else if (s.matches("T\\[\\d{66}\\]")) {
      for (int i = 0; i < 20; i++) angle[line[i]] = field(s, i);
      if (play) {
        play = false;
        Thread.sleep(field(s, 20) * 10L);   // the move takes Step x 10 ms
        reply("#P");
      }
    }
  }

  static int field(String s, int i) {
    return Integer.parseInt(s.substring(2 + 3 * i, 5 + 3 * i));
  }

  static void reply(String s) throws Exception {
    System.out.println("> " + s);
    out.write((s + "\n").getBytes("US-ASCII"));
    out.flush();
    Thread.sleep(50);   // one reply a serial event: the trainer reads a line per chunk
  }
}
