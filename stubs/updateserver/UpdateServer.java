// Stand-in for the update server the game asks (updateApk.action) and downloads the new apk from.
package updateserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Answers from the files in one folder: <versionCode>.apk is a held version, the beside
 * <versionCode>.txt (optional) its tips. The game reaches it through http.proxyHost/http.proxyPort,
 * so requests carry the absolute URI http://client.updates.example/...; routing is on its path.
 */
public final class UpdateServer implements HttpHandler {
	private static HttpServer server;
	private final File folder;

	private UpdateServer(File folder) {
		this.folder = folder;
	}

	/** Starts serving the folder on the port (0 picks a free one); returns the port. */
	public static int start(File folder, int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", new UpdateServer(folder));
		server.start();
		return server.getAddress().getPort();
	}

	public static void stop() {
		server.stop(0);
		server = null;
	}

	/** args: folder, port */
	public static void main(String[] args) throws IOException {
		int port = start(new File(args[0]), Integer.parseInt(args[1]));
		System.out.println("update server on port " + port + ", serving " + args[0]);
	}

	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (path.equals("/updateApk.action")) {
			answerCheck(ex);
		} else if (path.startsWith("/files/") && path.indexOf('/', 7) < 0
				&& new File(folder, path.substring(7)).isFile()) {
			File file = new File(folder, path.substring(7));
			ex.sendResponseHeaders(200, file.length());
			OutputStream out = ex.getResponseBody();
			copy(new FileInputStream(file), out);
			out.close();
		} else {
			ex.sendResponseHeaders(404, -1);
			ex.close();
		}
	}

	private void answerCheck(HttpExchange ex) throws IOException {
		int callerVersion = Integer.parseInt(queryValue(ex.getRequestURI().getRawQuery(), "versionCode"));
		int newest = -1;
		String[] names = folder.list();
		for (int i = 0; names != null && i < names.length; i++) {
			if (names[i].matches("\\d+\\.apk")) {
				newest = Math.max(newest, Integer.parseInt(names[i].substring(0, names[i].length() - 4)));
			}
		}
		String status = "0", url = "", tips = "";
		if (newest > callerVersion) {
			status = "1";
			url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + newest + ".apk";
			File tipsFile = new File(folder, newest + ".txt");
			if (tipsFile.isFile()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				copy(new FileInputStream(tipsFile), bytes);
				tips = new String(bytes.toByteArray(), "UTF-8").trim();
			}
		}
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><update><status>" + status + "</status><url>"
				+ escape(url) + "</url><tips>" + escape(tips) + "</tips><debug>0</debug></update>").getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(200, reply.length);
		OutputStream out = ex.getResponseBody();
		out.write(reply);
		out.close();
	}

	private static String queryValue(String query, String name) {
		String[] pairs = query == null ? new String[0] : query.split("&");
		for (int i = 0; i < pairs.length; i++) {
			if (pairs[i].startsWith(name + "=")) {
				return pairs[i].substring(name.length() + 1);
			}
		}
		return null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			out.write(buf, 0, n);
		}
		in.close();
	}
}
