// Stand-in for the app's backend (the real server can't be had here): the gift catalogue and
// sending gifts ("Gift/*.ashx"); a gift's picture is served by GET at its GiftURL.
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class GiftEndpoints {

    /** The server's gifts: GiftId and the colour of its picture. The app has the first built in. */
    static final String[][] GIFTS = {
        {"1777ebd2-194e-4be7-95e0-4309d0e1a338", "D81B60"},
        {"5b0e7c1a-3f52-4f0e-9a8e-2c7d4e1b9a01", "FDD835"},
        {"9c3d2b7e-8a41-4d6f-b1e5-6f0a7c2d3e02", "43A047"},
    };

    static void register(BackendServer server) {
        server.secured("Gift/GetGiftList.ashx", GiftEndpoints::giftList);
        server.secured("Gift/SendGiftWithGiftID.ashx", GiftEndpoints::sendGift);
    }

    /** → one group of every gift: [{"giftTemplates": [{"GiftId","GiftURL"}]}]. */
    static Object giftList(Request r) {
        List<Map<String, Object>> templates = new ArrayList<Map<String, Object>>();
        for (String[] gift : GIFTS) {
            Map<String, Object> template = new LinkedHashMap<String, Object>();
            template.put("GiftId", gift[0]);
            template.put("GiftURL", r.state.baseUrl + "Gift/" + gift[0] + ".png");
            templates.add(template);
        }
        return Collections.singletonList(Collections.singletonMap("giftTemplates", templates));
    }

    /**
     * giftid, receivers (a JSON array of UserIds), message → each receiver gets a "Gift"
     * notification from the caller with the gift's URL and the message.
     */
    @SuppressWarnings("unchecked")
    static Object sendGift(Request r) throws ApiError {
        String giftId = r.requireField("giftid");
        if (picture("Gift/" + giftId + ".png") == null) {
            throw new ApiError(ApiError.NO_RECORD, "No such gift");
        }
        List<String> receivers;
        try {
            receivers = new ObjectMapper().readValue(r.requireField("receivers"), List.class);
        } catch (IOException e) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Bad receivers");
        }
        for (String receiverId : receivers) {
            if (r.state.user(receiverId) == null) {
                throw new ApiError(ApiError.GENERIC_ERROR, "Unknown receiver");
            }
        }
        for (String receiverId : receivers) {
            Map<String, Object> n = FriendEndpoints.notifyFrom(r, receiverId, "Gift", "Alrilia.Model.User");
            n.put("URL", r.state.baseUrl + "Gift/" + giftId + ".png");
            n.put("Message", r.field("message"));
        }
        return null;
    }

    /** The picture at "Gift/{GiftId}.png" (a PNG square in the gift's colour), or null. */
    static byte[] picture(String path) {
        for (String[] gift : GIFTS) {
            if (path.equals("Gift/" + gift[0] + ".png")) {
                BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(new Color(Integer.parseInt(gift[1], 16)));
                g.fillRect(0, 0, 96, 96);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try {
                    ImageIO.write(image, "png", out);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
                return out.toByteArray();
            }
        }
        return null;
    }
}
