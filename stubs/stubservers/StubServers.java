// Stand-in: starts the local servers that answer for the outside servers the app calls (the hosts
// the code names are mapped to 127.0.0.1 by src/build/hosts, -Djdk.net.hosts.file).
package stubservers;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.util.concurrent.Executors;

/**
 * Starts every stand-in server once per JVM; the start (AppMain) and the tests call start()
 * through AppDriver. A server whose port is already taken (the same stand-in run by another JVM
 * on this machine) is left to the one running there until that one ends.
 */
public final class StubServers {

    /** Binds one server to its port and starts it. */
    interface Server {
        void start() throws IOException;
    }

    private static boolean started;

    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        start("api.fanyi.baidu.com:80 (translate)", TranslateServer::start);
        start("aip.baidubce.com:443 (OAuth, OCR)", BaiduOcrServer::start);
    }

    /**
     * Starts a bound server, its exchanges on daemon threads of this name. The server's dispatcher
     * thread takes the daemon state of the thread that starts it, so a daemon thread starts it:
     * the server never keeps the JVM alive.
     */
    static void serve(HttpServer server, String threadName) {
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, threadName);
            thread.setDaemon(true);
            return thread;
        }));
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void start(String name, Server server) {
        try {
            server.start();
        } catch (BindException e) {
            System.err.println("stand-in server " + name + ": port in use, the server running there answers");
            // That JVM may end first: this one then takes the port over.
            Thread takeOver = new Thread(() -> {
                while (true) {
                    try {
                        Thread.sleep(50);
                        server.start();
                        return;
                    } catch (BindException taken) {
                        // still answered there
                    } catch (IOException | InterruptedException other) {
                        return;
                    }
                }
            }, "stand-in " + name);
            takeOver.setDaemon(true);
            takeOver.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private StubServers() {
    }
}
