package online.dalrilor.member.bean

data class ArticleListBean(
    val id: String,
    val title: String,
    val img: String,
    val views: Int,
    val createTime: String
)
