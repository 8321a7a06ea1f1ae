package standin;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the networked receipt printer (a device, not rebuilt): listens on 127.0.0.1 at a
 * given port, keeps every byte that it receives, and shows them readably.
 */
public class LoopbackPrinter implements Closeable
{
  private final ServerSocket server;
  private final ByteArrayOutputStream received = new ByteArrayOutputStream();
  private final Thread acceptor;
  private int accepted;
  private int open;

  public LoopbackPrinter(int port) throws IOException {
    server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    acceptor = start(this::accept);
  }

  private static Thread start(Runnable task) {
    Thread thread = new Thread(task, "LoopbackPrinter");
    thread.setDaemon(true);
    thread.start();
    return thread;
  }

  private void accept() {
    while (true) {
      try {
        Socket client = server.accept();
        synchronized (this) {
          accepted++;
          open++;
        }
        start(() -> read(client));
      } catch (IOException closed) {
        return;
      }
    }
  }

  private void read(Socket client) {
    byte[] buffer = new byte[4096];
    try (InputStream in = client.getInputStream()) {
      for (int n; (n = in.read(buffer)) > 0; ) {
        synchronized (this) {
          received.write(buffer, 0, n);
        }
      }
    } catch (IOException ignored) {
      // The connection ends as the client closes it
    } finally {
      synchronized (this) {
        open--;
        notifyAll();
      }
    }
  }

  /** Every byte received, once a client has come and gone (waiting five seconds at most). */
  public synchronized byte[] received() throws InterruptedException {
    long end = System.currentTimeMillis() + 5000;
    while ((accepted == 0 || open > 0) && System.currentTimeMillis() < end) {
      wait(50);
    }
    return received.toByteArray();
  }

  /** What received gives, shown as readable does. */
  public String readable() throws InterruptedException {
    return readable(received());
  }

  /** Printable text as it is and other bytes as <1B>, with a line break after each <0A>. */
  public static String readable(byte[] bytes) {
    StringBuilder text = new StringBuilder();
    for (byte b : bytes) {
      text.append(b >= 0x20 && b < 0x7F ? String.valueOf((char)b) : String.format("<%02X>", b));
      if (b == '\n') {
        text.append('\n');
      }
    }
    return text.toString();
  }

  @Override
  public void close() throws IOException {
    server.close();
    try {
      // The port is free only once the accepting thread has left accept
      acceptor.join();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
