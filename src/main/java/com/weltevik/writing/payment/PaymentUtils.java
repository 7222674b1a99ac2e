/*
 * Builds signed payment requests and parses payment replies. Generic requests become sorted
 * key=value strings by reflecting over their public fields, then get signed and rendered as a
 * query string or JSON. The WeChat Pay order XML is signed with MD5 over the string from
 * joinSortedParams, and parseOrderResult copies reply tags onto UnifiedOrderResult fields of the
 * same name. Alipay parameters go into an unordered map that buildSortedQuery sorts and
 * URL-encodes.
 */
package com.weltevik.writing.payment;

import android.text.TextUtils;
import android.util.Xml;

import com.google.gson.Gson;
import com.weltevik.writing.bean.HttpRequest;
import com.weltevik.writing.bean.support.BizContent;
import com.weltevik.writing.bean.support.UnifiedOrderResult;
import com.weltevik.writing.pay.PayConfig;
import com.weltevik.writing.util.HashUtil;
import com.weltevik.writing.util.Logger;
import com.weltevik.writing.util.NetworkUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PaymentUtils {

    ////////////////////////////////////////////////////////////////////////////
    // 其他
    ////////////////////////////////////////////////////////////////////////////

    public static String buildRequestString(HttpRequest request, int method) {
        // Collects one pair per non-null public field, including inherited public fields, and
        // signs the sorted join into request.sign. method 0 returns a query string, 1 returns
        // JSON, and any other value returns an empty string.
        ArrayList<Pair<String, String>> paramList = new ArrayList<>();

        // 获取所有的公有成员变量
        Field[] fields = request.getClass().getFields();

        // The try wraps the whole loop, so an IllegalAccessException ends collection and only the
        // pairs gathered so far are signed.
        try {
            for (Field field : fields) {
                // 便利所有的变量
                field.setAccessible(true);
                String name = field.getName();
                // 过滤掉java添加的变量和我们自定义的变量
                if (name.equals("$change") || name.equals("serialVersionUID")
                        || name.equals("sign")) {
                    // sign is skipped so the new signature never covers an earlier one.
                    continue;
                }

                Object value = field.get(request);
                if (value == null) {
                    continue;
                }
                paramList.add(new Pair<>(name, String.valueOf(value)));
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // For fields b=2 and a=1 this gives a=1&b=2, so method 0 returns ?a=1&b=2 followed by
        // &sign= and the signature.
        String res = joinSortedParams(paramList);
        // 签名
        request.sign = HashUtil.sign(res, "yc");
        StringBuilder builder = new StringBuilder(res);
        String returnValue = "";
        switch (method) {
            case 0:
                // 拼接为查询字符串
                builder.insert(0, "?");
                builder.append("&sign=").append(request.sign);
                returnValue = builder.toString();
                break;
            case 1:
                // 序列化为JSON
                Gson gson = new Gson();
                // Serializes the whole request after sign has been assigned above.
                returnValue = gson.toJson(request);
                break;
        }

        return returnValue;
    }

    ////////////////////////////////////////////////////////////////////////////
    // 向微信申请预支付订单
    ////////////////////////////////////////////////////////////////////////////

    public static String buildWxPayXml(String orderNo, int cents) {
        // The pairs are already added in key order; joinSortedParams sorts a copy, and the XML
        // below keeps this list order with sign last.
        List<Pair<String, String>> pairs = new ArrayList<>();
        pairs.add(new Pair<>("appid", PayConfig.WX_APP_ID));
        pairs.add(new Pair<>("body", "\u91d1\u5e01\u5145\u503c"));
        pairs.add(new Pair<>("mch_id", PayConfig.WX_MCH_ID));
        pairs.add(new Pair<>("nonce_str", HashUtil.randomString(32)));
        pairs.add(new Pair<>("notify_url", "http://api.example/api/pay/wxpayCallback"));
        pairs.add(new Pair<>("out_trade_no", orderNo));
        String ipv4 = NetworkUtils.getIpAddress();
        pairs.add(new Pair<>("spbill_create_ip", TextUtils.isEmpty(ipv4) ? "127.0.0.1" : ipv4));
        // cents is sent as a plain integer string, so 100 becomes total_fee 100.
        pairs.add(new Pair<>("total_fee", String.valueOf(cents)));
        // 支付APP
        pairs.add(new Pair<>("trade_type", "APP"));
        // 首先按照ASCII码排序
        String param1 = joinSortedParams(pairs);
        Logger.info(param1);
        // 签名也加入参数列表
        String sign = HashUtil.md5(param1 + "&key=" + PayConfig.WX_API_KEY);
        pairs.add(new Pair<>("sign", sign.toUpperCase()));
        // 拼装XML文件
        StringBuilder builder = new StringBuilder();
        builder.append("<xml>");
        // Each value is written between an opening and a closing tag named by its key, in list
        // order.
        for (Pair<String, String> p : pairs) {
            builder
                    .append("<").append(p.key).append(">")
                    .append(p.value)
                    .append("</").append(p.key).append(">");
        }
        builder.append("</xml>");

        Logger.info(builder.toString());
        return builder.toString();
    }

    /**
     * Walks the XML and, for each start tag, sets the UnifiedOrderResult public field of the same
     * name to the tag's text, so matched fields must accept a String. Tags without a field, such
     * as the root element, are reported and skipped. Because getField runs before nextText, an
     * unmatched root does not consume its children, so the nested elements are still visited.
     */
    public static UnifiedOrderResult parseOrderResult(byte[] data)
            throws XmlPullParserException, IOException {
        UnifiedOrderResult result = new UnifiedOrderResult();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new ByteArrayInputStream(data), "UTF-8");
        int eventCode = parser.getEventType();
        while (eventCode != XmlPullParser.END_DOCUMENT) {
            switch (eventCode) {
                case XmlPullParser.START_TAG:
                    try {
                        Field field = result.getClass().getField(parser.getName());
                        field.setAccessible(true);
                        field.set(result, parser.nextText());
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // After nextText the parser sits on that element's end tag, so next moves on to the
            // following element.
            eventCode = parser.next();
        }
        Logger.info(result.toString());
        return result;
    }

    /**
     * Sorts a copy, leaving the caller's list order unchanged, and joins the entries as key=value
     * separated by & with no encoding; an empty list gives an empty string. The sort is stable, so
     * duplicate keys keep their input order.
     */
    public static String joinSortedParams(List<Pair<String, String>> params) {
        List<Pair<String, String>> copy = new ArrayList<>(params);
        // 进行排序
        Collections.sort(copy, KeyComparator.getInstance());
        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = copy.size(); i < size; i++) {
            Pair<String, String> item = copy.get(i);
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(item.getKey()).append("=").append(item.getValue());
        }
        return builder.toString();
    }

    /**
     * String.compareTo puts ASCII keys in plain ASCII order, for example appid before body before
     * mch_id.
     */
    static int compareByKey(Pair<String, String> lhs, Pair<String, String> rhs) {
        return lhs.getKey().compareTo(rhs.getKey());
    }

    /**
     * 简单的键值对
     */
    public static class Pair<K, V> {
        K key;
        V value;

        public Pair(K key, V value) {
            this.key = key;
            this.value = value;
        }

        public K getKey() {
            return key;
        }

        public V getValue() {
            return value;
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // 支付宝参数封装
    ////////////////////////////////////////////////////////////////////////////

    public static Map<String, String> buildAlipayParams(BizContent content) {
        // The HashMap keeps no order; buildSortedQuery supplies the key order when the map is
        // serialized.
        Map<String, String> map = new HashMap<>();
        map.put("app_id", "YOUR_ALIPAY_APP_ID");
        map.put("method", "alipay.trade.app.pay");
        map.put("format", "JSON");
        map.put("charset", "utf-8");
        map.put("sign_type", "RSA2");
        map.put("notify_url", "http://api.example/api/pay/alipayCallback");
        // The timestamp uses the device's default locale and time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        map.put("timestamp", dateFormat.format(new Date()));
        map.put("version", "1.0");

        // 构建业务参数
        Gson gson = new Gson();
        map.put("biz_content", gson.toJson(content));
        return map;
    }

    /**
     * Sorts the keys in natural String order and joins the URL-encoded pairs with &. The loop
     * stops one entry short so the last pair is appended without a trailing separator. The map
     * must have at least one entry, since an empty map makes keyList.get(-1) throw.
     */
    public static String buildSortedQuery(Map<String, String> params) {
        List<String> keyList = new ArrayList<>(params.keySet());
        // 首先进行排序
        Collections.sort(keyList, StringComparator.getInstance());

        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = keyList.size(); i < size - 1; i++) {
            String key = keyList.get(i);
            String value = params.get(key);
            builder.append(encodePair(key, value, true));
            builder.append("&");
        }
        // 拼接最后一个
        String key = keyList.get(keyList.size() - 1);
        String value = params.get(key);
        builder.append(encodePair(key, value, true));
        return builder.toString();
    }

    /**
     * When encode is true the value is form-encoded as UTF-8, so a space becomes + and a colon
     * becomes %3A. Keys are never encoded, and the raw value is used if UTF-8 is reported
     * unsupported.
     */
    private static String encodePair(String key, String value, boolean encode) {
        StringBuilder b = new StringBuilder();
        b.append(key);
        b.append("=");
        if (encode) {
            try {
                b.append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException ex) {
                b.append(value);
            }
        } else {
            b.append(value);
        }
        return b.toString();
    }

}
