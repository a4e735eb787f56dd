package online.dalrilor.member.constans

/**
 * 配置常量
 */
object ConfigMsg {
    //友盟
    const val UM_APP_KEY = "YOUR_UM_APP_KEY"

    //微信
    const val WX_KEY = "YOUR_WX_APP_ID"
    const val WX_SCRICPT = "YOUR_WX_APP_SECRET"

    //隐私协议：和请求一样在服务器地址下，系统属性 member.api.url 换掉服务器地址（见 ApiManager）
    val PRIVACY: String
        get() = (System.getProperty("member.api.url")?.ifEmpty { null } ?: "https://service.example/take/") + "privacy.html"

    //鞋子的角色，0：没有权限
    var SHOE_ROLE = 0

    /**
     * 频率档位(1..53) -> {档位, 输出频率Hz}，用在 omass://param_<强度>_<频率>_<脉宽>
     * 1Hz一档到30Hz，2Hz一档到60Hz，5Hz一档到100Hz；OmassOptions.FreqTable 的每一档都在里面
     */
    val mFreqMapTable = arrayOf(
            floatArrayOf(0f, 0f), floatArrayOf(1f, 1f), floatArrayOf(2f, 2f), floatArrayOf(3f, 3f), floatArrayOf(4f, 4f), floatArrayOf(5f, 5f),
            floatArrayOf(6f, 6f), floatArrayOf(7f, 7f), floatArrayOf(8f, 8f), floatArrayOf(9f, 9f), floatArrayOf(10f, 10f), floatArrayOf(11f, 11f),
            floatArrayOf(12f, 12f), floatArrayOf(13f, 13f), floatArrayOf(14f, 14f), floatArrayOf(15f, 15f), floatArrayOf(16f, 16f), floatArrayOf(17f, 17f),
            floatArrayOf(18f, 18f), floatArrayOf(19f, 19f), floatArrayOf(20f, 20f), floatArrayOf(21f, 21f), floatArrayOf(22f, 22f), floatArrayOf(23f, 23f),
            floatArrayOf(24f, 24f), floatArrayOf(25f, 25f), floatArrayOf(26f, 26f), floatArrayOf(27f, 27f), floatArrayOf(28f, 28f), floatArrayOf(29f, 29f),
            floatArrayOf(30f, 30f), floatArrayOf(31f, 32f), floatArrayOf(32f, 34f), floatArrayOf(33f, 36f), floatArrayOf(34f, 38f), floatArrayOf(35f, 40f),
            floatArrayOf(36f, 42f), floatArrayOf(37f, 44f), floatArrayOf(38f, 46f), floatArrayOf(39f, 48f), floatArrayOf(40f, 50f), floatArrayOf(41f, 52f),
            floatArrayOf(42f, 54f), floatArrayOf(43f, 56f), floatArrayOf(44f, 58f), floatArrayOf(45f, 60f), floatArrayOf(46f, 65f), floatArrayOf(47f, 70f),
            floatArrayOf(48f, 75f), floatArrayOf(49f, 80f), floatArrayOf(50f, 85f), floatArrayOf(51f, 90f), floatArrayOf(52f, 95f), floatArrayOf(53f, 100f)
    )
}
