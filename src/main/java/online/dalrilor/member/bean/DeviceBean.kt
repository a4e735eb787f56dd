/*
 * Declares an empty class with no properties or behaviour.
 */
package online.dalrilor.member.bean

class DeviceBean
