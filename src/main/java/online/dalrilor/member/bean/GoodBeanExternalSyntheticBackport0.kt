/*
 * Declares an empty class with no members, state or behavior.
 */
package online.dalrilor.member.bean

class GoodBeanExternalSyntheticBackport0
