/*
 * Plain stand-in for the replay portal (a game's server, which is not rebuilt here), on 127.0.0.1
 * only: a WebSocket endpoint that answers the client's protobuf messages and stores uploaded
 * replays as <folder>/<sessionId>.replay, and the release folder served over HTTP at
 * /static/client-release/<name> from <folder>/<name>. Every message is printed as one line.
 * Run from the built jar: java -cp target/selviza-client-1.0.18.jar stubs/ReplayPortal.java <folder> [wsPort] [httpPort]
 */
package stubs;

import com.google.protobuf.ByteString;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import xyz.selviza.replayserver.proto.Client;
import xyz.selviza.replayserver.proto.Server;

public class ReplayPortal extends WebSocketServer {

    /** Every line printed so far. */
    public final List<String> lines = new CopyOnWriteArrayList<>();

    private final Path folder;
    private final HttpServer http;
    private final CountDownLatch started = new CountDownLatch(1);
    private final Map<WebSocket, Upload> uploads = new ConcurrentHashMap<>();

    private static class Upload {
        Client.ReplayChunkAnnounce announce;
        byte[] data;
        int chunks;
    }

    public static void main(String[] args) throws Exception {
        new ReplayPortal(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 8765,
            args.length > 2 ? Integer.parseInt(args[2]) : 8766).begin();
    }

    public ReplayPortal(Path folder, int wsPort, int httpPort) throws Exception {
        super(new InetSocketAddress("127.0.0.1", wsPort));
        setReuseAddr(true);
        this.folder = folder;
        this.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        this.http.createContext("/static/client-release/", exchange -> {
            Path file = folder.resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
            boolean found = Files.isRegularFile(file);
            print("GET " + exchange.getRequestURI().getPath() + " " + (found ? 200 : 404));
            byte[] body = found ? Files.readAllBytes(file) : new byte[0];
            exchange.sendResponseHeaders(found ? 200 : 404, found ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Starts both endpoints; the HTTP one listens once the WebSocket one does. */
    public ReplayPortal begin() throws Exception {
        Files.createDirectories(folder);
        start();
        started.await();
        http.start();
        print("Replay portal stand-in on ws://127.0.0.1:" + getPort() + " and http://127.0.0.1:" + httpPort());
        return this;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    /** Stops both endpoints. */
    public void end() throws InterruptedException {
        http.stop(0);
        stop(1000);
    }

    private void print(String line) {
        System.out.println(line);
        lines.add(line);
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        print("Connection opened " + handshake.getResourceDescriptor());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        uploads.remove(conn);
        print("Connection closed " + code);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        print("Error " + ex);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        print("Text message ignored");
    }

    @Override
    public void onMessage(WebSocket conn, ByteBuffer bytes) {
        try {
            Client.ClientContainer message = Client.ClientContainer.parseFrom(bytes);
            switch (message.getPayloadCase()) {
                case PING -> {
                    var ping = message.getPing();
                    print("Ping epicId=%s nonce=%d version=%s".formatted(ping.getEpicId(), ping.getNonce(), ping.getVersion()));
                    reply(conn, Server.ServerContainer.newBuilder().setAcknowledge(
                        Server.Acknowledge.newBuilder().setNonce(ping.getNonce())));
                }
                case MATCHSTART -> {
                    var start = message.getMatchStart();
                    print("MatchStart epicId=%s sessionId=%s nonce=%d".formatted(start.getEpicId(), start.getSessionId(), start.getNonce()));
                }
                case MATCHEXIT -> {
                    var exit = message.getMatchExit();
                    print("MatchExit epicId=%s sessionId=%s nonce=%d".formatted(exit.getEpicId(), exit.getSessionId(), exit.getNonce()));
                }
                case REPLAYSETTINGSUPDATE -> {
                    var update = message.getReplaySettingsUpdate();
                    print("ReplaySettingsUpdate epicId=%s replaysEnabled=%s nonce=%d".formatted(update.getEpicId(), update.getReplaysEnabled(), update.getNonce()));
                }
                case REPLAYOFFER -> {
                    var offer = message.getReplayOffer();
                    boolean shouldUpload = !Files.exists(replayFile(offer.getSessionId()));
                    print("ReplayOffer epicId=%s sessionId=%s timestamp=%s ticket=%s nonce=%d shouldUpload=%s".formatted(offer.getEpicId(),
                        offer.getSessionId(), offer.getTimestamp(), offer.getTicket(), offer.getNonce(), shouldUpload));
                    reply(conn, Server.ServerContainer.newBuilder().setReplayOfferResponse(
                        Server.ReplayOfferResponse.newBuilder().setNonce(offer.getNonce()).setShouldUpload(shouldUpload)));
                }
                case REPLAYANNOUNCE -> {
                    var announce = message.getReplayAnnounce();
                    print("ReplayChunkAnnounce epicId=%s sessionId=%s size=%d chunks=%d chunkSize=%d nonce=%d".formatted(announce.getEpicId(),
                        announce.getSessionId(), announce.getSize(), announce.getNumberOfChunks(), announce.getChunkSize(), announce.getNonce()));
                    Upload upload = new Upload();
                    upload.announce = announce;
                    upload.data = new byte[announce.getSize()];
                    uploads.put(conn, upload);
                    if (announce.getNumberOfChunks() == 0) {
                        finish(conn, upload);
                    }
                }
                case CHUNK -> {
                    var chunk = message.getChunk();
                    Upload upload = uploads.get(conn);
                    if (upload == null) {
                        print("ReplayChunk chunkId=%d without announce".formatted(chunk.getChunkId()));
                        return;
                    }
                    chunk.getData().copyTo(upload.data, chunk.getChunkId() * upload.announce.getChunkSize());
                    if (++upload.chunks == upload.announce.getNumberOfChunks()) {
                        finish(conn, upload);
                    }
                }
                default -> print("Empty message");
            }
        } catch (Exception e) {
            print("Unreadable message: " + e);
        }
    }

    private Path replayFile(String sessionId) {
        return folder.resolve(Path.of(sessionId).getFileName() + ".replay");
    }

    private void finish(WebSocket conn, Upload upload) throws Exception {
        uploads.remove(conn);
        Files.write(replayFile(upload.announce.getSessionId()), upload.data);
        byte[] hash = MessageDigest.getInstance("SHA-512").digest(upload.data);
        print("ReplayUploadResult sessionId=%s bytes=%d nonce=%d".formatted(upload.announce.getSessionId(), upload.data.length,
            upload.announce.getNonce()));
        reply(conn, Server.ServerContainer.newBuilder().setReplayUploadResult(
            Server.ReplayUploadResult.newBuilder().setNonce(upload.announce.getNonce()).setSha512Checksum(ByteString.copyFrom(hash))));
    }

    private void reply(WebSocket conn, Server.ServerContainer.Builder reply) {
        conn.send(reply.build().toByteArray());
    }
}
