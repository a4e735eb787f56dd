package online.dalrilor.member.bean

data class ReportBean(val name: String)
