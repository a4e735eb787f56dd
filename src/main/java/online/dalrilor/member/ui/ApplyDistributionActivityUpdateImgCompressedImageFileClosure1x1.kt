package online.dalrilor.member.ui

import id.zelory.compressor.constraint.Compression
import id.zelory.compressor.constraint.quality

object ApplyDistributionActivityUpdateImgCompressedImageFileClosure1x1 : (Compression) -> Unit {
    override fun invoke(compression: Compression) {
        compression.quality(50)
    }
}
