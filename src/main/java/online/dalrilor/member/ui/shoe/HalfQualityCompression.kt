/*
 * Configures image compression to quality 50, usable as the Compressor library's configuration
 * lambda.
 */
package online.dalrilor.member.ui.shoe

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.quality

internal object HalfQualityCompression : (Compression) -> Unit {
  override fun invoke(compress: Compression) {
    compress.quality(50)
  }
}
