import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The robot's side of the serial link, played by the test: a socat pty pair whose one end is linked
 * as /dev/ttyUSB8, a name that Serial.list() shows, while the test reads and writes the other.
 */
class RobotPort implements AutoCloseable {
  static final String LINK = "/dev/ttyUSB8";
  final Process socat;
  final FileOutputStream out;
  final StringBuffer got = new StringBuffer();

  RobotPort() throws Exception {
    Path peer = Files.createTempDirectory("robot").resolve("tty");
    socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + LINK, "pty,raw,echo=0,link=" + peer)
        .inheritIO().start();
    Trainer.waitFor(() -> Files.exists(peer) && Files.exists(Path.of(LINK)));
    FileInputStream in = new FileInputStream(peer.toFile());
    out = new FileOutputStream(peer.toFile());
    Thread reader = new Thread(() -> {
      byte[] b = new byte[256];
      try {
        for (int n; (n = in.read(b)) > 0; ) got.append(new String(b, 0, n, StandardCharsets.US_ASCII));
      } catch (Exception e) {
        // the port closed
      }
    });
    reader.setDaemon(true);
    reader.start();
  }

  /** Left clicks on the COM box open the next port, until it is this one. */
  void connect(Trainer t) {
    Trainer.waitFor(() -> {
      if (t.s.comFlag > 0 && t.s.comName.equals(LINK)) return true;
      t.click(200, 930);
      return false;
    });
  }

  void send(String line) throws Exception { write(line + "\n"); }

  void write(String text) throws Exception {
    out.write(text.getBytes(StandardCharsets.US_ASCII));
    out.flush();
  }

  /** Waits until the trainer has sent text, and takes everything up to its end. */
  void expect(String text) {
    Trainer.waitFor(() -> got.indexOf(text) >= 0);
    got.delete(0, got.indexOf(text) + text.length());
  }

  @Override
  public void close() throws Exception {
    socat.destroy();
    socat.waitFor();
    Files.deleteIfExists(Path.of(LINK));
  }
}
