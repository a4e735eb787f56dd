/*
 * Three-field value; only phone is nullable, while status and idEntity are plain Ints.
 */
package online.dalrilor.member.bean

data class RequestAddPerson(
    val phone: String?,
    val status: Int,
    val idEntity: Int
)
