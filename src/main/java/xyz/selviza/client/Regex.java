/*
 * Builds one compiled pattern per log event type. Each pattern joins a shared entry prefix
 * (timestamp, thread field, category name and ": ") with event-specific text. LogProcessor matches
 * every entry against each Types value, and the named groups feed GameStateProcessor.
 */
package xyz.selviza.client;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {

    /**
     * Case-insensitive with DOTALL and anchored at the entry start; matches() in LogProcessor also
     * requires the whole entry to fit.
     */
    private static final String START_DELIMITER = "(?si)^";
    private static final String CATEGORY_SUFFIX = ": ";
    /**
     * A bracketed run of digits and spaces, such as "[ 42]", placed directly before the category
     * name.
     */
    private static final String LOG_THREAD = "\\[[ \\d]+\\]";
    /**
     * Matches a "[yyyy.MM.dd-HH.mm.ss:SSS]" prefix and captures each field in a named group, which
     * GameStateProcessor reads for ReplayStarted.
     */
    private static final String TIMESTAMP = "\\[(?<year>\\d{4})" +
            "\\.(?<month>\\d{2})" +
            "\\.(?<day>\\d{2})" +
            "-(?<hour>\\d{2})" +
            "\\.(?<minute>\\d{2})" +
            "\\.(?<second>\\d{2})" +
            ":(?<milli>\\d{3})\\]";

    private enum LogCategory {

        MatchmakingService("LogMatchmakingServiceClient"),
        OnlineAccount("LogOnlineAccount"),
        OnlineGame("LogOnlineGame"),
        LocalReplayFile("LogLocalFileReplay"),
        Fortnite("LogFort"),
        LocalPlacement("LogFortPostGamePlacementOverlay"),
        Demo("LogDemo"),
        Party("LogParty");

        private final String key;

        LogCategory(String category) {
            // The category name must follow the thread field directly, with no space between them.
            key = START_DELIMITER + TIMESTAMP + LOG_THREAD + category + CATEGORY_SUFFIX;
        }

        @Override
        public String toString() {
            // Returning the prefix lets the string concatenation in the Types constructor pick it
            // up.
            return key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum Types {

        PlayMessage(LogCategory.MatchmakingService, "HandlePlayMessage - Received session assignment: '(?<sessionid>[0-9a-f]{32})'.*$"),
        MatchmakingStarted(LogCategory.MatchmakingService, "StartMatchmaking - Starting matchmaking to bucket: '(?<matchmakingbucket>[^']*)'$"),
        LoginOnlineAccount(LogCategory.OnlineAccount, ".*Successfully logged in user\\..*UserId=\\[(?<userid>[0-9a-f]{32})\\].*DisplayName=\\[(?<displayname>[^\"\\]]+)\\].*\\s*$"),
        ReturnToMainMenu(LogCategory.OnlineGame, "FortPC::ReturnToMainMenu\\(\\)$"),
        ReplayStarted(LogCategory.LocalReplayFile, "Writing replay to '(?<replaylocation>[^']*)'.*$"),
        ReplayStopped(LogCategory.Demo, "StopDemo.*$"),
        ReturnedToLobby(LogCategory.Party, "Verbose: UFortPartyMember::HandleLocationChanged for \\[.+\\] from \\[ReturningToFrontEnd\\] to \\[PreLobby\\] in \\[.+\\]"),
        PlacementDetermined(LogCategory.LocalPlacement, "UPostGamePlacementOverlay::LocalPlacementChanged We now have placement for the local player.$"),
        /**
         * The ticket group captures the payload value of a quoted JSON-like body. The whitespace
         * classes allow line breaks between fields.
         */
        TicketObtained(LogCategory.MatchmakingService, "Verbose: ObtainTicket_HttpRequestComplete - Status: 200 Response: \"\\{[\\n\\r\\s]*\"serviceUrl\"\\s?:\\s?\"[\\n\\r\\s]*wss:\\/\\/.+:443\",[\\n\\r\\s]*\"ticketType\"\\s?:\\s?\"mms-player\",[\\n\\r\\s]*\"payload\"\\s?:[\\n\\r\\s]*\"(?<ticket>.+)\",[\\n\\r\\s]*\"signature\"\\s?:\\s?\".+\"[\\n\\r\\s]*}\"");

        private final Pattern pattern;

        Types(LogCategory category, String regex) {
            // The category's toString supplies the prefix. Each pattern is compiled once, when the
            // enum is initialized.
            this.pattern = Pattern.compile(category + regex);
        }

        public Matcher matcher(String text) {
            return pattern.matcher(text);
        }

        public String getPattern() {
            return pattern.toString();
        }
    }

}
