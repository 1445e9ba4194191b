// Stands in for the pages of the app's own web site that two screens load into a WebView: the
// header of a tips album (first/TipBagsActivity, album.php/tips/index/aid/<album id>: the album's
// name, text and picture) and the two halves of the special campaign (first/AdActiveActivity,
// cdapp/newatc/top.html with campaign 13's picture and text, cdapp/newatc/bottom.html with how to
// take part), built from what this server holds.
package backend;

import com.google.gson.JsonObject;

import static backend.Store.str;

final class SitePages {

    static final String TIPS = "album.php/tips/index/aid/";
    static final String CAMPAIGN = "cdapp/newatc/";
    /** The campaign the two newatc pages belong to. */
    private static final String CAMPAIGN_ID = "13";

    private SitePages() {
    }

    /** The page for a lower-case path without the leading "/", or null when there is none. */
    static String answer(Store s, String path) {
        if (path.startsWith(TIPS)) {
            JsonObject a = Store.byId(s.albums, path.substring(TIPS.length()).replaceAll("/+$", ""));
            return a == null ? null : page(str(a, "name"), s.base + "public/uploads/album/atimage/" + str(a, "img"), str(a, "remark"));
        }
        JsonObject c = Store.byId(s.campaigns, CAMPAIGN_ID);
        if (c == null) return null;
        if (path.equals(CAMPAIGN + "top.html")) {
            return page(str(c, "qname"), s.base + "public/uploads/special_list/" + str(c, "qcover"), "<p>" + str(c, "content") + "</p>");
        }
        if (path.equals(CAMPAIGN + "bottom.html")) {
            return page("参与方式", null, "<p>" + str(c, "howto") + "</p>");
        }
        return null;
    }

    /** The operator's title and text are HTML already (album names and remarks carry tags). */
    private static String page(String title, String picture, String html) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"></head><body>\n<h3>" + title + "</h3>\n"
                + (picture == null ? "" : "<img src=\"" + picture + "\" width=\"100%\">\n") + html + "\n</body></html>\n";
    }
}
