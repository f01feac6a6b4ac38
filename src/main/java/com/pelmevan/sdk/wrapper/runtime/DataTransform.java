/*
 * Turns JSON strings sent from the web page into SDK data: a DSOrderBean with a nested DSRoleBean
 * for payment, or a string map of role fields for data reporting. The pay path is all-or-nothing
 * and returns null on any missing required field, whereas the submit path returns whatever keys
 * were filled before the first failure.
 */
package com.pelmevan.sdk.wrapper.runtime;

import android.text.TextUtils;

import com.pelmevan.msdk.api.DSOrderBean;
import com.pelmevan.msdk.api.DSRoleBean;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DataTransform {
    //将pay数据转换为统一的数据类型返回
    public static DSOrderBean transformPayData(String data) {
        DSOrderBean orderBean = new DSOrderBean();
        DSRoleBean roleBean = new DSRoleBean();
        try {
            // Any getString, getInt or getDouble on an absent key throws JSONException, caught by
            // the outer catch so the whole order is dropped.
            JSONObject _data = new JSONObject(data);
            orderBean.setCpOrderID(_data.getString("cpId"));
            orderBean.setProductName(_data.getString("productName"));
            orderBean.setPrice((float)_data.getDouble("price"));
            orderBean.setCoinName(_data.getString("coinName"));
            orderBean.setRatio(_data.getInt("ratio"));
            orderBean.setCpExt(_data.getString("cpExt"));
            roleBean.setServerId(_data.getString("serverId"));
            roleBean.setServerName(_data.getString("serverName"));
            // Balance is optional: absent or empty leaves the role bean's default, and an
            // unparseable value such as "abc" sets 0.
            if(_data.has("balance")&&!TextUtils.isEmpty(_data.getString("balance"))) {
                Float balance = 0f;
                try {
                    balance=Float.parseFloat(_data.getString("balance"));
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                } catch(JSONException e) {
                    e.printStackTrace();
                }
                roleBean.setBalance(balance);
            }
            roleBean.setRoleId(_data.getString("roleId"));
            roleBean.setRoleName(_data.getString("roleName"));
            if(_data.has("roleLevel")) {
                int roleLevel = 0;
                try {
                    roleLevel = _data.getInt("roleLevel");
                } catch(JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // Parsed again from the string form and overrides the getInt result when it
                    // succeeds; for "12" both give 12, while for 7.5 getInt gives 7 and parseInt
                    // of "7.5" fails, leaving 7.
                    roleLevel = Integer.parseInt(_data.getString("roleLevel"));
                } catch(NumberFormatException e) {
                    e.printStackTrace();
                } catch(JSONException e) {
                    e.printStackTrace();
                }
                roleBean.setRoleLevel(roleLevel);
            }
        } catch(Exception e) {
            e.printStackTrace();
            //缺字段的订单不交给支付
            return null;
        }
        orderBean.setRoleInfo(roleBean);
        return orderBean;
    }

    //将submit数据转换为统一的数据类型返回
    public static HashMap<String, String> transformSubmitData(String data) {
        HashMap<String, String> roleInfo = new HashMap<String, String>();
        try {
            JSONObject _data = new JSONObject(data);
            // Filled in order, so a failure partway keeps the earlier keys: with roleLevel
            // missing, the map holds only the four server and role keys.
            roleInfo.put("serverId", _data.getString("serverId"));
            roleInfo.put("serverName", _data.getString("serverName"));
            roleInfo.put("roleId", _data.getString("roleId"));
            roleInfo.put("roleName", _data.getString("roleName"));
            roleInfo.put("roleLevel", "" + _data.getInt("roleLevel"));
            if(_data.has("balance")) {
                roleInfo.put("balance", _data.getString("balance"));
            } else {
                roleInfo.put("balance", "0");
            }
            // optString and optInt do not throw here and give "" and 0 for absent keys.
            roleInfo.put("partyName", _data.optString("partyName"));
            roleInfo.put("vipLevel", _data.optInt("vipLevel") + "");
            roleInfo.put("roleCTime", _data.getString("roleCTime"));
            if(_data.has("roleUTime")) {
                // The page's roleUTime is stored under the key roleLevelMTime, with "-1" when
                // absent.
                roleInfo.put("roleLevelMTime", _data.getString("roleUTime"));
            } else {
                roleInfo.put("roleLevelMTime", "-1");
            }

        } catch(Exception e) {
            e.printStackTrace();
        }
        return roleInfo;
    }
}
