/*
 * Matches sample log entries against each Regex.Types pattern and reads back the named groups that
 * the client takes from them. Each entry starts with the AT prefix and is a whole entry, as
 * LogTailer joins it, and it must match in full.
 */
package xyz.selviza.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;

import org.junit.jupiter.api.Test;

class RegexTest {

    /**
     * Timestamp fields in year.month.day-hour.minute.second:milli order, then a bracketed field.
     * The ReplayStarted check below reads each of these parts back as its own group.
     */
    private static final String AT = "[2026.12.12-10.00.10:123][ 42]";

    private static Matcher match(Regex.Types type, String entry) {
        Matcher matcher = type.matcher(entry);
        // matches() needs the whole entry to fit the pattern, not only a part of it. On failure,
        // the message names both the type and the entry.
        assertTrue(matcher.matches(), type + " should match " + entry);
        return matcher;
    }

    @Test
    void eachEventTypeMatchesItsEntryAndYieldsItsGroups() {
        Matcher login = match(Regex.Types.LoginOnlineAccount, AT + "LogOnlineAccount: Display: [UOnlineAccountCommon::ProcessUserLogin] "
            + "Successfully logged in user. UserId=[0123456789abcdef0123456789abcdef] DisplayName=[Player One] EpicAccountId=x");
        assertEquals("0123456789abcdef0123456789abcdef", login.group("userid"));
        assertEquals("Player One", login.group("displayname"));

        Matcher play = match(Regex.Types.PlayMessage, AT + "LogMatchmakingServiceClient: HandlePlayMessage - Received session "
            + "assignment: 'fedcba9876543210fedcba9876543210' (x)");
        assertEquals("fedcba9876543210fedcba9876543210", play.group("sessionid"));

        assertEquals("duos", match(Regex.Types.MatchmakingStarted, AT + "LogMatchmakingServiceClient: StartMatchmaking - "
            + "Starting matchmaking to bucket: 'duos'").group("matchmakingbucket"));

        Matcher replay = match(Regex.Types.ReplayStarted, AT + "LogLocalFileReplay: Writing replay to 'C:\\Demos' with streamname 'x'");
        assertEquals("C:\\Demos", replay.group("replaylocation"));
        assertEquals("2026 12 12 10 00 10 123", String.join(" ", replay.group("year"), replay.group("month"), replay.group("day"),
            replay.group("hour"), replay.group("minute"), replay.group("second"), replay.group("milli")));

        // The JSON continuation lines are joined without separators, as LogTailer hands the entry
        // on. The ticket group is the payload value, here abc.def==, not the signature.
        String ticket = AT + "LogMatchmakingServiceClient: Verbose: ObtainTicket_HttpRequestComplete - Status: 200 Response: \"{"
            + "\t\"serviceUrl\": \"wss://matchmaking.example:443\","
            + "\t\"ticketType\": \"mms-player\","
            + "\t\"payload\": \"abc.def==\","
            + "\t\"signature\": \"sig\""
            + "}\"";
        assertEquals("abc.def==", match(Regex.Types.TicketObtained, ticket).group("ticket"));

        match(Regex.Types.ReturnToMainMenu, AT + "LogOnlineGame: FortPC::ReturnToMainMenu()");
        match(Regex.Types.ReplayStopped, AT + "LogDemo: StopDemo: Demo x stopped");
        match(Regex.Types.ReturnedToLobby, AT + "LogParty: Verbose: UFortPartyMember::HandleLocationChanged for [Player] "
            + "from [ReturningToFrontEnd] to [PreLobby] in [Party]");
        match(Regex.Types.PlacementDetermined, AT + "LogFortPostGamePlacementOverlay: UPostGamePlacementOverlay::"
            + "LocalPlacementChanged We now have placement for the local player.");

        // The same text under another log category must not match, so the category is part of the
        // pattern.
        assertFalse(Regex.Types.ReturnToMainMenu.matcher(AT + "LogOnlineParty: FortPC::ReturnToMainMenu()").matches());
    }
}
