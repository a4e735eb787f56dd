/*
 * Holds one device location record, with coordinates and times kept as strings.
 */
package online.dalrilor.member.bean

data class History(val createTime:String,val deviceId:String,val id:String,val lastTime:String,val latitude:String,val longitude:String)
