/*
 * Starts an HTTP server bound to localhost port 9666 as soon as it is constructed. Each request
 * body posted to /NotificationConsumerEndpoint is parsed as XML into a Document, added to a shared
 * list, and answered with 202 and no body. getNotifications returns that live list, and stop
 * releases the port.
 */
package org.oasis_open.docs.wsn.bw_2;

import com.sellefen.easycommons.xml.DocumentBuilders;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Document;

/**
 * NotificationConsumer partner: keeps each notification posted to localhost:9666/NotificationConsumerEndpoint.
 */
public class NotificationConsumer_NotificationConsumerPort_Server {

	/**
	 * Synchronized because the server's handler thread adds to the list while callers read it;
	 * iterating it still needs a lock on the list.
	 */
	private final List<Document> notifications = Collections.synchronizedList(new ArrayList<Document>());
	private final HttpServer server;

	public NotificationConsumer_NotificationConsumerPort_Server() throws IOException {
		// A backlog of 0 lets the system choose its default queue length.
		server = HttpServer.create(new InetSocketAddress("localhost", 9666), 0);
		server.createContext("/NotificationConsumerEndpoint", exchange -> {
			try {
				notifications.add(DocumentBuilders.takeDocumentBuilder().parse(exchange.getRequestBody()));
			} catch (Exception e) {
				// If parsing fails, the exception leaves the handler before the 202 is sent, and
				// nothing is added to the list.
				throw new IOException(e);
			}
			// A length of -1 tells HttpServer that the response has no body.
			exchange.sendResponseHeaders(202, -1);
			exchange.close();
		});
		server.start();
	}

	public void stop() {
		// A delay of 0 stops the server at once, without waiting for exchanges still in progress.
		server.stop(0);
	}

	public List<Document> getNotifications() {
		return notifications;
	}
}
