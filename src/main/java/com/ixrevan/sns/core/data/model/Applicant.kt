package com.ixrevan.sns.core.data.model

/**
 * An applicant and the document sets its flow asks for.
 */
data class Applicant(
    val id: String,
    val docSets: List<DocSet>
) {
    /**
     * A document set ([idDocSetType], e.g. IDENTITY) and the document types that satisfy it.
     */
    data class DocSet(
        val idDocSetType: String,
        val types: List<String>
    )

    fun getDocSetByType(type: String): DocSet? = docSets.firstOrNull { it.idDocSetType == type }

    fun getIdentityList(type: String): List<IdentityType>? = getDocSetByType(type)?.types?.map { IdentityType(it) }
}
