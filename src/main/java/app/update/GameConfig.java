/*
 * Provides the two identifiers used by billing and the update request. The customer ID is read
 * once from the "value" attribute of the first customid element in the custom.xml asset and then
 * served from a static cache. The game ID is a constant.
 */
package app.update;

import android.content.Context;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 游戏资源文件配置。配置了游戏的ID和客户ID
 */
public final class GameConfig {

    private static String cachedCustomerId = null; // 从assets/custom.xml里读入customid的值，然后缓存起来

    public static String getCustomerId(Context ctx) {
        if (cachedCustomerId == null) {
            // 缓存
            try {
                DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                Document doc = db.parse(ctx.getAssets().open("custom.xml"));
                Element root = doc.getDocumentElement();

                Element element = (Element) root.getElementsByTagName("customid").item(0);
                cachedCustomerId = element.getAttribute("value");
            } catch (Exception e) {
                e.printStackTrace();
                cachedCustomerId = "9999";
            }
        }

        return cachedCustomerId;

    }

    public static String getGameId() {
        return "104";
    }

}
