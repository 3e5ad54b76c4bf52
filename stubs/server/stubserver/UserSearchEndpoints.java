// Stand-in for the app's backend (the real server can't be had here): finding users by name or
// e-mail ("User/SearchUser.ashx").
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class UserSearchEndpoints {

    static void register(BackendServer server) {
        server.secured("User/SearchUser.ashx", UserSearchEndpoints::searchUser);
    }

    /** keyword (empty or missing: everyone) → the users whose name or e-mail holds it. */
    static Object searchUser(Request r) {
        String keyword = r.field("keyword") == null ? "" : r.field("keyword").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Account account : r.state.users.values()) {
            if (contains(account.name, keyword) || contains(account.email, keyword)) {
                found.add(account.toJson());
            }
        }
        return found;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword);
    }
}
