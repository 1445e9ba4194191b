// Stands in for the two Taobao addresses camera/AddLinkActivity reaches: the mobile search page
// shown in its web view (here SEARCH, listing the goods this server holds, each linking to an item
// page whose address carries id=<goods_id>, under /tmall/ for Tmall goods), and the item-detail
// lookup it fetches with that id (here DETAIL?id=..., JSON with ret, data.itemInfoModel {title,
// picsPath} and data.apiStack[0].value, itself JSON text holding data.itemInfoModel.priceUnits).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Locale;

import static backend.Store.obj;
import static backend.Store.str;

final class TaobaoPages {

    static final String SEARCH = "taobao/h5";
    static final String DETAIL = "taobao/wdetail/5.0/";

    private TaobaoPages() {
    }

    /** The page for a lower-case path without the leading "/", or null when there is none. */
    static String answer(Store s, String path, BackendServer.Req r) {
        path = path.replaceAll("/+$", "");
        if (path.equals(SEARCH)) return search(s, r.s("q"));
        if (path.equals(DETAIL.replaceAll("/+$", ""))) return detail(s, r.s("id"));
        if (path.equals("taobao/item.htm") || path.equals("tmall/item.htm")) return item(s, r.s("id"));
        return null;
    }

    private static String search(Store s, String q) {
        StringBuilder b = new StringBuilder(head("搜索宝贝"));
        b.append("<form action=\"/").append(SEARCH).append("\" method=\"get\"><input name=\"q\" value=\"").append(esc(q))
                .append("\"><button type=\"submit\">搜索</button></form>\n<ul>\n");
        for (JsonObject g : s.goods) {
            if (!q.isEmpty() && !PictureApi.has(str(g, "title"), q.toLowerCase(Locale.ROOT))
                    && !PictureApi.has(str(g, "content"), q.toLowerCase(Locale.ROOT))) continue;
            b.append("<li><a href=\"").append(esc(str(g, "gurl"))).append("\"><img src=\"").append(esc(picture(s, g)))
                    .append("\" width=\"80\" height=\"80\"> ").append(esc(str(g, "title"))).append(" ¥")
                    .append(esc(str(g, "price"))).append("</a></li>\n");
        }
        return b.append("</ul>\n</body></html>\n").toString();
    }

    private static String item(Store s, String id) {
        JsonObject g = s.goodsById(id);
        if (g == null) return null;
        return head(str(g, "title")) + "<h1>" + esc(str(g, "title")) + "</h1>\n<img src=\"" + esc(picture(s, g))
                + "\" width=\"320\" height=\"320\">\n<p>¥" + esc(str(g, "price")) + "</p>\n<p>" + esc(str(g, "content"))
                + "</p>\n</body></html>\n";
    }

    private static String detail(Store s, String id) {
        JsonObject g = s.goodsById(id);
        if (g == null) return obj("ret", "FAIL_SYS_ITEM_NOT_FOUND::宝贝不存在", "data", new JsonObject()).toString();
        JsonArray units = new JsonArray();
        units.add(obj("name", "价格", "price", str(g, "price")));
        JsonObject priceModel = obj("itemInfoModel", obj("priceUnits", units));
        JsonArray pics = new JsonArray();
        pics.add(picture(s, g));
        JsonObject data = obj("itemInfoModel", obj("itemId", id, "title", str(g, "title"), "picsPath", pics),
                "apiStack", List.of(obj("name", "esi", "value", obj("ret", "SUCCESS::调用成功", "data", priceModel).toString())));
        return obj("ret", "SUCCESS::调用成功", "data", data).toString();
    }

    private static String picture(Store s, JsonObject g) {
        return s.base + "public/uploads/album/gtimage/" + str(g, "cover1");
    }

    private static String head(String title) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body>\n";
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
