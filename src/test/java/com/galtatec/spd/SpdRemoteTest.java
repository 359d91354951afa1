/*
 * Drives one remote diagnosis round trip through SerialService and Spd. The outgoing request is
 * captured from the online data callback and its bytes are checked. Two replies built by
 * Packet.makeOnline are then fed back through Spd.getOnlineResponse: the stale one must leave the
 * typed callback silent, and the fresh one must be parsed into a RequestRemoteDiagResponse.
 */
package com.galtatec.spd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galtatec.spd.callbacks.GeneralCallback;
import com.galtatec.spd.callbacks.OnlineCallbackType;
import com.galtatec.spd.diag.Packet;
import com.galtatec.spd.error.Error;
import com.galtatec.spd.operations.remote.DataReponse;
import com.galtatec.spd.operations.remote.requestRemoteDiag.RequestRemoteDiagResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Remote (MQTT) frames: 00 | unix time LE | type | subtype | data, no length and no CRC.
 */
@RunWith(RobolectricTestRunner.class)
public class SpdRemoteTest {

    /**
     * Filled by the callbacks; both start null, so a reply that is dropped leaves reply null.
     */
    private DataReponse published;
    private RequestRemoteDiagResponse reply;

    @Test
    public void requestIsPublishedAndFreshReplyIsParsedBack() {
        SerialService service = new SerialService();
        service.setOnlineDataCallback(callback(r -> published = r));
        service.setOnlineCallback(OnlineCallbackType.REQUEST_REMOTE_DIAG,
                callback((RequestRemoteDiagResponse r) -> reply = r));

        SerialService.RequestRemoteDiag("ab", "0912");
        byte[] out = published.getData();
        assertEquals(0, out[0]);
        // Bytes 1 to 4 hold the send time and are skipped; each string follows its length byte, 2
        // before "ab" and 4 before "0912".
        assertArrayEquals(new byte[]{(byte) 0xFE, 112, 1, 2, 'a', 'b', 4, '0', '9', '1', '2'},
                Arrays.copyOfRange(out, 5, out.length));

        // A reply stamped 200 s ago is dropped.
        byte[] stale = Packet.makeOnline((byte) 112, (byte) 0, (byte) 1, (byte) 2, (byte) 0x1F, (byte) 0x02);
        int old = (int) (System.currentTimeMillis() / 1000) - 200;
        // The time field is overwritten low byte first, matching the little-endian layout.
        stale[1] = (byte) old; stale[2] = (byte) (old >> 8); stale[3] = (byte) (old >> 16); stale[4] = (byte) (old >> 24);
        Spd.getOnlineResponse(stale);
        assertNull(reply);

        // State 1, result 2: the device is not on my control and names its ECU (543, LE).
        Spd.getOnlineResponse(Packet.makeOnline((byte) 112, (byte) 0, (byte) 1, (byte) 2, (byte) 0x1F, (byte) 0x02));
        assertFalse(reply.isOnMyControl());
        // 0x1F + 0x02 × 256 = 31 + 512 = 543.
        assertEquals(543, reply.getEcuId());
    }

    private interface Receiver<T> {
        void on(T response);
    }

    /**
     * Wraps a lambda as a GeneralCallback that forwards only onResponse; errors and message
     * prompts are ignored, so a failure shows up as an unset field.
     */
    private static <T> GeneralCallback<T> callback(Receiver<T> receiver) {
        return new GeneralCallback<T>() {
            @Override
            public void onResponse(T response) {
                receiver.on(response);
            }

            @Override
            public void onError(Error error) {
            }

            @Override
            public void onShowMessage(int title, int msg, int yesTitle, boolean isTimeoutShow, int yesCommand, int timeOutSec, String timeoutParam) {
            }
        };
    }
}
