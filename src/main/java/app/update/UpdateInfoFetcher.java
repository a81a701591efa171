/*
 * Downloads the update descriptor as XML over HTTP, with 15 s connect and read timeouts, and turns
 * it into a map with the keys status, url, tips and debug. Any network or parse failure leaves the
 * document null, and the result is then null, which UpdateManager treats as no update.
 */
package app.update;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 检查更新信息
 */
public final class UpdateInfoFetcher {

    /**
     * Exceptions are only printed. The method returns null on failure and never throws.
     */
    static HashMap fetchUpdateInfo(String reqURL) {
        Document doc = null;
        try {
            URL url = new URL(reqURL);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.connect();

            InputStream inputStream = conn.getInputStream();
            // 解析信息
            DocumentBuilder docBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            doc = docBuilder.parse(inputStream);
            inputStream.close();
            conn.disconnect();
        } catch (Exception e) {
            System.err.println(e);
        }

        // 解析
        return parseUpdateInfo(doc);
    }

    /**
     * Keys whose element is absent from the XML are absent from the returned raw map, so a get for
     * them returns null. All stored values are Strings.
     */
    private static HashMap parseUpdateInfo(Document doc) {
        if (doc != null) {
            HashMap updateInfo = new HashMap();
            Element root = doc.getDocumentElement();
            NodeList nl = root.getChildNodes();

            // Only direct children of the root decide which keys exist. The value, however, is the
            // text of the first element with that tag anywhere in the document, so with duplicates
            // the first one in document order wins.
            for (int i = 0; i < nl.getLength(); i++) {
                Node node = nl.item(i);
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    Element element = (Element) node;
                    if ("status".equals(element.getNodeName())) {
                        updateInfo.put("status", doc.getElementsByTagName("status").item(0).getTextContent());
                    } else if ("url".equals(element.getNodeName())) {
                        updateInfo.put("url", doc.getElementsByTagName("url").item(0).getTextContent());
                    } else if ("tips".equals(element.getNodeName())) {
                        updateInfo.put("tips", doc.getElementsByTagName("tips").item(0).getTextContent());
                    } else if ("debug".equals(element.getNodeName())) {
                        updateInfo.put("debug", doc.getElementsByTagName("debug").item(0).getTextContent());
                    }
                }
            }

            return updateInfo;
        }
        return null;
    }
}
