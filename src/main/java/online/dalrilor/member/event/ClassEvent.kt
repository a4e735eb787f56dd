package online.dalrilor.member.event

/**
 * 切换商品分类
 */
class ClassEvent(val categoryId: String?)
