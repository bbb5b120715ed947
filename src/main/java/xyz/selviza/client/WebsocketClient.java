/*
 * Keeps one binary websocket connection to the replay server, reconnects after each close while
 * the process is running, and turns the client's calls into protobuf ClientContainer messages.
 * Every outgoing message goes through send into an unbounded queue, and a single background task
 * drains that queue into whichever socket is current, retrying until each message goes through.
 * Requests that expect an answer carry a random nonce and park a CompletableFuture in a map keyed
 * by it. onMessage completes and removes that future when the server echoes the nonce. A ping
 * task, started once, checks liveness every minute and closes the socket when no acknowledge
 * arrives within 30 seconds, which leads into the reconnect path.
 */
package xyz.selviza.client;

import com.google.protobuf.ByteString;

import java.net.URI;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import xyz.selviza.replayserver.proto.Client;
import xyz.selviza.replayserver.proto.Server;

public class WebsocketClient {

    private static final Logger log = LoggerFactory.getLogger(WebsocketClient.class);

    private final Random random;
    /**
     * Holds the pending replay offers keyed by nonce; each entry is removed when the matching
     * response arrives.
     */
    private final Map<Long, CompletableFuture<Boolean>> offers;
    private final Map<Long, CompletableFuture<Void>> uploads;
    /**
     * Holds the SHA-512 of each replay being uploaded, under the same nonce as uploads, for
     * comparison with the checksum the server returns.
     */
    private final Map<Long, byte[]> replayHash;
    private final BlockingQueue<byte[]> messageQueue;

    private WebSocketClient client;

    /**
     * The shutdown hook clears this flag so that onClose stops reconnecting while the JVM exits.
     */
    private boolean active = true;
    /**
     * Guards schedule so the ping task and the queue consumer start once per instance, on the
     * first open, and keep running across later reconnects.
     */
    private boolean scheduled = false;
    private boolean connected = false;

    /**
     * Records the time of the last upload notice in milliseconds, so that at most one notice is
     * shown per ten minutes.
     */
    private long lastUploadNotification = 0;

    /**
     * Holds the pending 30-second timeout from the latest ping. An acknowledge, a new open or a
     * close cancels it.
     */
    private ScheduledFuture<?> pingExpector;
    private long pingNonce;

    public WebsocketClient() {
        this.random = new Random();
        this.offers = new ConcurrentHashMap<>();
        this.uploads = new ConcurrentHashMap<>();
        this.replayHash = new ConcurrentHashMap<>();
        this.messageQueue = new LinkedBlockingQueue<>();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> this.active = false));
        this.connect();
    }

    private void schedule() {
        if (this.scheduled) {
            return;
        }
        this.scheduled = true;
        log.info("Starting tasks ...");
        // The first ping goes out 3 seconds after the first open, then one every 60 seconds; ticks
        // that fall while disconnected do nothing.
        SelvizaClientApplication.SCHEDULER.scheduleAtFixedRate(() -> {
            if (!this.connected) {
                return;
            }
            try {
                this.pingNonce = this.random.nextLong();
                this.send(b -> b.setPing(Client.Ping.newBuilder()
                    .setEpicId(this.currentEpicId())
                    .setNonce(this.pingNonce)
                    .setVersion(SelvizaClientApplication.VERSION.toString())
                    .build()));
                // Any ACKNOWLEDGE cancels this timer. If none arrives within 30 seconds, the
                // socket is closed with code 4003, and onClose then schedules the reconnect.
                this.pingExpector = SelvizaClientApplication.SCHEDULER.schedule(() -> {
                    log.warn("Did not receive ping ack after 30 seconds; disconnecting the client");
                    if (this.client != null) {
                        try {
                            this.client.close(4003);
                        } catch (Exception e) {
                            log.warn("WS can not be closed: " + e.getMessage());
                        }
                    }
                }, 30, TimeUnit.SECONDS);
            } catch (Exception e) {
                log.warn("Unable to ping: " + e.getMessage());
            }
        }, 3, 60, TimeUnit.SECONDS);
        // There is a single consumer, so messages leave in queue order. A failing send holds up
        // the queue and retries the same message every 5 seconds, for example while a reconnect is
        // pending, until a socket accepts it.
        SelvizaClientApplication.SERVICE.submit(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    byte[] element = this.messageQueue.take();
                    while (true) {
                        try {
                            this.client.send(element);
                            break;
                        } catch (Exception e) {
                            log.error("Can't send message: " + e.getMessage());
                            Thread.sleep(5000);
                        }
                    }
                } catch (InterruptedException ie) {
                    // An interrupt from take or sleep ends the consumer loop for good.
                    break;
                } catch (Exception e) {
                    log.warn("Failure in queue consumer", e);
                }
            }
        });
        log.info("Started.");
    }

    public void sendMatchStart(String sessionId) {
        this.send(b -> b.setMatchStart(Client.MatchStart.newBuilder()
            .setEpicId(this.currentEpicId())
            .setSessionId(sessionId)
            .setNonce(this.random.nextLong())
            .build()));
    }

    public void sendMatchExit(String sessionId) {
        this.send(b -> b.setMatchExit(Client.MatchExit.newBuilder()
            .setSessionId(sessionId)
            .setEpicId(this.currentEpicId())
            .setNonce(this.random.nextLong())
            .build()));
    }

    public CompletableFuture<Boolean> offerReplay(
        String sessionId,
        Instant writeStartTimestamp,
        String ticket
    ) {
        CompletableFuture<Boolean> cf = new CompletableFuture<>();
        // The future is completed with the server's shouldUpload flag only when a
        // REPLAYOFFERRESPONSE with this nonce arrives. A null ticket is sent as an empty string.
        long nonce = this.random.nextLong();
        this.offers.put(nonce, cf);
        this.send(b -> b.setReplayOffer(Client.ReplayOffer.newBuilder()
            .setSessionId(sessionId)
            .setTimestamp(writeStartTimestamp.toString())
            .setTicket(ticket == null ? "" : ticket)
            .setEpicId(this.currentEpicId())
            .setNonce(nonce)
            .build()));
        return cf;
    }

    public CompletableFuture<Void> uploadReplay(String sessionId, ByteString replay) {
        long nonce = this.random.nextLong();
        CompletableFuture<Void> cf = new CompletableFuture<>();
        try {
            MessageDigest algo = MessageDigest.getInstance("SHA-512");
            byte[] hash = algo.digest(replay.toByteArray());
            this.replayHash.put(nonce, hash);
            this.uploads.put(nonce, cf);
            int size = replay.size();
            // The chunk count is the size divided by 8192, rounded up. For example, 20000 bytes
            // give 2 full chunks plus one chunk of 3616 bytes, so 3 chunks. An empty replay
            // announces 0 chunks and sends none.
            int chunkNo = (size / 8192) + ((size % 8192) > 0 ? 1 : 0);
            // The announce is queued before any chunk, and the single queue consumer keeps that
            // order on the wire.
            this.send(b -> b.setReplayAnnounce(Client.ReplayChunkAnnounce.newBuilder()
                .setNonce(nonce)
                .setEpicId(this.currentEpicId())
                .setSessionId(sessionId)
                .setSha512Checksum(ByteString.copyFrom(hash))
                .setNumberOfChunks(chunkNo)
                .setChunkSize(8192)
                .setSize(size)
                .build()));
            log.info("Sending %s chunks ...".formatted(chunkNo));
            for (int i = 0; i < chunkNo; i++) {
                int chunkIndex = i;
                // Chunk i covers bytes from i*8192 up to the smaller of (i+1)*8192 and size. In
                // the 20000-byte example, chunk 2 covers bytes 16384 to 20000.
                this.send(b -> b.setChunk(Client.ReplayChunk.newBuilder()
                    .setChunkId(chunkIndex)
                    .setData(replay.substring(chunkIndex * 8192, Math.min(((chunkIndex + 1) * 8192), size)))).build());
            }
            log.info("Sent.");
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
        // The returned future completes once the server reports its checksum. It completes
        // normally even on a mismatch, which only shows a tray message, and completes
        // exceptionally only if handling the result throws.
        return cf;
    }

    public void notifyReplayEnabled(boolean enabled) {
        long nonce = this.random.nextLong();
        // Nothing is sent while no epic id is known.
        if (SelvizaClientApplication.getGameStateProcessor().getCurrentEpicId() != null) {
            this.send(b -> b.setReplaySettingsUpdate(Client.ReplaySettingsUpdate.newBuilder()
                .setNonce(nonce)
                .setEpicId(SelvizaClientApplication.getGameStateProcessor().getCurrentEpicId())
                .setReplaysEnabled(enabled)
                .build()));
        }
    }

    private void connect() {
        // An open client is closed here rather than replaced; its onClose then runs the reconnect
        // path, which calls connect again.
        if (this.client != null && this.client.isOpen()) {
            log.warn("Found open client in connect() call. This should not happen.");
            try {
                this.client.close();
                return;
            } catch (Exception ignored) {
                // Ignored
            }
        }
        this.client = new WebSocketClient(URI.create(System.getProperty("selviza.websocketUrl", "wss://replay-portal.example/api/internal/v1/client-ws"))) {
            @Override
            public void onOpen(ServerHandshake handshakedata) {
                log.info("Connection established");
                schedule();
                // Setting connected lets the ping task resume. The timeout from a ping sent on the
                // previous socket is cancelled so that it cannot close this new one.
                connected = true;
                if (pingExpector != null) {
                    pingExpector.cancel(false);
                }
                // Clears the reason that onClose set; replay is called on every open, including
                // reconnects.
                SelvizaClientApplication.getTrayIconManager().removeRed("Not connected");
                log.info("Start log reading + replay.");
                SelvizaClientApplication.getGameStateProcessor().replay();
            }

            @Override
            public void onMessage(String message) {
                // Only binary messages are handled
            }

            @Override
            public void onMessage(ByteBuffer bytes) {
                try {
                    // Only binary frames are parsed. Payload cases not listed below are ignored,
                    // as are responses whose nonce has no pending entry.
                    Server.ServerContainer cnt = Server.ServerContainer.parseFrom(bytes);
                    switch (cnt.getPayloadCase()) {
                        case ACKNOWLEDGE -> {
                            if (pingExpector != null) {
                                pingExpector.cancel(false);
                                log.info("Ping ack received");
                            }
                        }
                        case REPLAYOFFERRESPONSE -> {
                            var offer = offers.remove(cnt.getReplayOfferResponse().getNonce());
                            Optional.ofNullable(offer).ifPresent(cf -> {
                                cf.complete(cnt.getReplayOfferResponse().getShouldUpload());
                                log.info("Received replay offer response. Should upload: %s".formatted(
                                    cnt.getReplayOfferResponse().getShouldUpload()));
                            });
                        }
                        case REPLAYUPLOADRESULT -> {
                            // The stored hash is looked up first, and then the future is taken
                            // from uploads under the same nonce; both entries are removed.
                            var replayHash = WebsocketClient.this.replayHash.remove(
                                cnt.getReplayUploadResult().getNonce());
                            Optional.ofNullable(replayHash).ifPresent(hash -> {
                                var cf = uploads.remove(cnt.getReplayUploadResult().getNonce());
                                try {
                                    byte[] received = cnt.getReplayUploadResult().getSha512Checksum().toByteArray();
                                    if (!Arrays.equals(hash, received)) {
                                        log.error("Invalid hash received: expected %s, actual %s".formatted(
                                            Base64.getEncoder().encodeToString(hash),
                                            Base64.getEncoder().encodeToString(received)));
                                        SelvizaClientApplication.getTrayIconManager().displayMessage("Upload error",
                                            "Error while uploading a tournament replay file. Please upload manually on https://replay-portal.example/replays.");
                                    } else {
                                        // 600000 ms is ten minutes; the notice itself appears 15
                                        // seconds later, on the scheduler.
                                        if (System.currentTimeMillis() - lastUploadNotification > 10 * 60 * 1000) {
                                            lastUploadNotification = System.currentTimeMillis();
                                            SelvizaClientApplication.SCHEDULER.schedule(() -> {
                                                SelvizaClientApplication.getTrayIconManager().displayMessage(
                                                    "Points submitted", "Submitted your score. Check the leaderboard!");
                                            }, 15, TimeUnit.SECONDS);
                                        }
                                        log.info("Replay uploaded successfully.");
                                    }
                                    cf.complete(null);
                                } catch (Exception e) {
                                    log.warn("Error in upload confirm:", e);
                                    cf.completeExceptionally(e);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    log.error("Unable to parse incoming message", e);
                }
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                log.info("Connection closed with code " + code);
                // Marks the tray red and drops queued messages that were never sent. It then waits
                // 25 to 35 seconds (25000 ms plus up to 10000 ms) on this callback's thread before
                // connecting again.
                connected = false;
                SelvizaClientApplication.getTrayIconManager().setRed("Not connected");
                messageQueue.clear();
                if (pingExpector != null) {
                    pingExpector.cancel(false);
                }
                // When the shutdown hook has cleared active, no reconnect happens.
                if (active) {
                    try {
                        log.info("Reconnecting in 30 +- 5 seconds ...");
                        Thread.sleep(25000 + Math.round(Math.random() * 10000));
                    } catch (InterruptedException e) {
                        return;
                    }
                    WebsocketClient.this.connect();
                }
            }

            @Override
            public void onError(Exception ex) {
                // Errors are only logged here; in this class, reconnecting happens only in
                // onClose.
                log.error("Connection error: " + ex.getMessage());
            }
        };
        log.info("Connecting...");
        this.client.connect();
    }

    /**
     * The epic id for outgoing messages; empty while the login line has not been read yet.
     */
    private String currentEpicId() {
        return Objects.requireNonNullElse(SelvizaClientApplication.getGameStateProcessor().getCurrentEpicId(), "");
    }

    /**
     * Builds the container through the setter and queues its bytes. add on the unbounded queue
     * never blocks. If the build fails, the failure is logged and the message is dropped.
     */
    private void send(Consumer<Client.ClientContainer.Builder> setter) {
        Client.ClientContainer.Builder b = Client.ClientContainer.newBuilder();
        setter.accept(b);
        try {
            Client.ClientContainer payload = b.build();
            byte[] bytes = payload.toByteArray();
            // Chunks are not logged, so a large upload does not write one log line per 8192 bytes.
            if (payload.getPayloadCase() != Client.ClientContainer.PayloadCase.CHUNK) {
                log.info("Queueing message of type %s with length %d for sending".formatted(payload.getPayloadCase(),
                    bytes.length));
            }
            this.messageQueue.add(bytes);
        } catch (Exception e) {
            log.error("Can't queue message", e);
        }
    }
}
