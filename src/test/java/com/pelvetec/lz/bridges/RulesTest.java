/*
 * Unit-checks rules the screens use, with no screen involved. It parses server-shaped JSON with
 * Gson or calls static lookups directly. It covers damage-type options parsed from a part's
 * strings, disaster kinds by number, device kind and status labels, and driving-recorder error
 * codes.
 */
package com.pelvetec.lz.bridges;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.pelvetec.lz.main.activity.zrzh.bt.DisasterBTActivity;
import com.pelvetec.lz.model.bridge.BridgeDamageChild;
import com.pelvetec.lz.model.bridge.BridgeDamageForm;
import com.pelvetec.lz.model.iot.lawEI.LawEiDevices;
import com.pelvetec.lz.network.requset.drivingRecord.ErrorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The rules the bridge, disaster and IoT screens rest on, fed with data as the servers send it. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void bridgePartOffersItsDamageTypesWithTheChosenOnesMarked() {
        BridgeDamageForm deck = new Gson().fromJson("{\"partName\":\"桥面铺装\",\"damageType\":\"2;5\","
                + "\"damageTypes\":[\"1.裂缝\",\"2.坑槽\",\"5.3.拥包\",\"无编号\"]}", BridgeDamageForm.class);
        // getDamageTypeList is read only after typeListByStr has parsed damageTypes against
        // damageType.
        deck.typeListByStr();
        List<BridgeDamageChild> types = deck.getDamageTypeList();
        // an option without "id." is skipped; the id ends at the first dot
        assertEquals(3, types.size());
        // "5.3.拥包" splits at its first dot into id 5 and name "3.拥包". Since 5 is in "2;5" it is
        // marked, like "2.坑槽", while "1.裂缝" is not.
        assertEquals("3.拥包", types.get(2).getName());
        assertFalse(types.get(0).isSelect());
        assertTrue(types.get(1).isSelect());
        assertTrue(types.get(2).isSelect());
    }

    @Test
    public void disasterKindsAreNamedByTheirNumbers() {
        String[] names = {"", "崩塌", "滑坡", "泥石流", "沉陷与塌陷", "水毁", "高边坡", ""};
        for (int type = 0; type < names.length; type++) {
            // Indexes 0 and 7 lie outside the named kinds 1 to 6 and must give an empty name.
            assertEquals(names[type], DisasterBTActivity.getTypeName(type));
        }
    }

    @Test
    public void lawEnforcementDeviceShowsItsKindAndActivation() {
        LawEiDevices device = new Gson().fromJson("{\"device_id\":3125,\"device_catalog\":\"2\",\"status\":1}", LawEiDevices.class);
        assertEquals("执勤执法仪", device.getDeviceCatalogStr());
        assertEquals("已激活", device.getDeviceStatusStr());
        // Catalog "01" is expected to map to no kind name, and status 0 to the not-activated
        // label.
        LawEiDevices unknown = new Gson().fromJson("{\"device_catalog\":\"01\",\"status\":0}", LawEiDevices.class);
        assertEquals("", unknown.getDeviceCatalogStr());
        assertEquals("未激活", unknown.getDeviceStatusStr());
    }

    @Test
    public void drivingRecorderServerCodesReadAsMessages() {
        assertEquals("会话不存在:", ErrorInfo.getError(5));
        assertEquals("设备不在线:", ErrorInfo.getError(32));
        // A code with no message of its own, such as 99, falls back to a general failure text.
        assertEquals("请求失败", ErrorInfo.getError(99));
    }
}
