/*
 * Lists known device keys, each pairing a numeric id with a type string, and looks keys up by
 * either value. Lookups scan entries in declaration order and return null instead of throwing when
 * nothing matches.
 */
package com.daltanor.common.domain.model

enum class DeviceManagerKey(val id: Int, val type: String) {
    ANZU(100, "anzu_t2"),
    BARRACUDA_PRO(200, "mabel_t1"),
    BARRACUDA(201, "mabel_t2"),
    BARRACUDA_X(202, "mabel_t3"),
    OPUS_CSR(300, "opus_cherry_t1"),
    OPUS_BES(301, "opus_samantha_t1"),
    OPUS_X(302, "opus_t2"),
    KRAKEN_BT(400, "kraken_bt"),
    KRAKEN_V3_PRO(401, "kraken_v3_pro"),
    KRAKEN_BT_LOW_BRIGHTNESS(402, "kraken_bt_low_brightness"),
    KAIRA_PRO(500, "simone_t1"),
    KAIRA(501, "simone_t2"),
    KAIRA_PRO_HS_PS(502, "simone_t1_ps"),
    KAIRA_HS_PS(503, "simone_t2_ps"),
    KAIRA_HS_XBOX(504, "simone_t2_xbox"),
    LEVIATHAN_PRO(600, "noa_t1"),
    LEVIATHAN(601, "noa_t2"),
    LEVIATHAN_X(602, "noa_t3"),
    HAMMERHEAD_PRO(700, "hammerhead_t1"),
    HAMMERHEAD_PRO_HS(701, "hammerhead_t1v2"),
    HAMMERHEAD(702, "hammerhead_t2"),
    HAMMERHEAD_V2(703, "hammerhead_t2v2"),
    HAMMERHEAD_V2_EDITIONS(704, "hammerhead_t2v2_editions"),
    HAMMERHEAD_V2_PS5(705, "hammerhead_t2v2_ps5"),
    HAMMERHEAD_V2_XBOX(706, "hammerhead_t2v2_xbox"),
    HAMMERHEAD_T2V3(707, "hammerhead_t2v3"),
    HAMMERHEAD_X(708, "hammerhead_t3"),
    HAMMERHEAD_T3V3(709, "hammerhead_t3v3"),
    BLACKSHARK_PRO_HS_PS(800, "blackshark_pro_hs_ps"),
    BLACKSHARK_V3T1_PC(801, "blackshark_v3t1_pc"),
    BLACKSHARK_V3T1_XBOX(802, "blackshark_v3t1_xbox"),
    BLACKSHARK_V3T1_PS(803, "blackshark_v3t1_ps"),
    BLACKSHARK_V3T2_PC(804, "blackshark_v3t2_pc"),
    BLACKSHARK_V3T2_XBOX(805, "blackshark_v3t2_xbox"),
    BLACKSHARK_V3T2_PS(806, "blackshark_v3t2_ps"),
    BLACKSHARK_V3T3_PC(807, "blackshark_v3t3_pc"),
    BLACKSHARK_V3T3_XBOX(808, "blackshark_v3t3_xbox"),
    BLACKSHARK_V3T3_PS(809, "blackshark_v3t3_ps"),
    BARRACUDA_X_V2(900, "mabel_t3c"),
    /**
     * fromId(0) resolves to this entry, while every other entry here uses an id from 100 to 900.
     */
    LAYLA_T3(0, "layla_t3");

    companion object {
        /**
         * Scans all entries in order and returns the first one with an equal id, so fromId(201)
         * gives BARRACUDA and fromId(999) gives null.
         */
        fun fromId(id: Int): DeviceManagerKey? {
            return entries.find { it.id == id }
        }

        /**
         * Matches the type string exactly and case-sensitively: fromString("mabel_t3") gives
         * BARRACUDA_X, but "MABEL_T3" or "mabel_t3 " give null.
         */
        fun fromString(type: String): DeviceManagerKey? {
            return entries.find { it.type == type }
        }
    }
}
