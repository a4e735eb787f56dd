package online.dalrilor.member.bean

data class ArticleDetailsBean(
    val title: String,
    val content: String,
    val views: Int,
    val createTime: String
)
