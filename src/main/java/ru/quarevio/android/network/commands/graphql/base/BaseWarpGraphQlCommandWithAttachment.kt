/*
 * A GraphQL request that also uploads one file: AsyncHelper sends it as a multipart request
 * (operations, map, and the file under "0", mapped to variables.file).
 */
package ru.quarevio.android.network.commands.graphql.base

abstract class BaseWarpGraphQlCommandWithAttachment<T> : BaseWarpGraphQlCommand<T>() {

    /**
     * Path of the file to upload.
     */
    abstract fun getFilePath(): String
}
