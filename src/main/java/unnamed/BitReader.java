package unnamed;

/**
 * 바이트 배열을 비트 단위로 읽는 리더
 *
 * 주요 기능:
 * - 단일 비트/멀티 비트 읽기 및 부호 없는 정수 읽기
 * - 비트/바이트 단위 위치 이동
 * - 바이트 정렬 지원
 */
public final class BitReader {
    /**
     * 현재 바이트 내 비트 오프셋 (0: MSB ~ 7: LSB)
     */
    public int bitIndex;

    /**
     * 비트 연산을 수행할 소스 바이트 배열
     */
    public byte[] buffer;

    /**
     * 현재 처리 중인 바이트 인덱스 (0-based)
     */
    public int bytePosition;

    /**
     * 버퍼 내 유효 데이터의 끝 지점 (Exclusive 인덱스)
     */
    public int limit;

    /**
     * 바이트 단위 건너뛰기 (비트 정렬 필수)
     *
     * @param bytes 건너뛸 바이트 수
     */
    public void skipBytes(final int bytes) {
        // Byte skips are only valid on a byte boundary, because a partial bit offset would be
        // lost.
        Assertions.checkState(bitIndex == 0);
        bytePosition += bytes;
        checkBounds();
    }

    /**
     * 한 비트 전진 (비트 인덱스가 8에 도달하면 다음 바이트로 이동)
     */
    public void advanceBit() {
        // bitIndex runs from 0 (MSB) to 7. Reaching 8 rolls over into the next byte.
        if (++bitIndex == 8) {
            bitIndex = 0;
            bytePosition++;
        }
        checkBounds();
    }

    /**
     * 절대 비트 위치 반환 (바이트 위치*8+비트 위치)
     *
     * @return 절대 비트 위치
     */
    public int getBitPosition() {
        // Example: bytePosition 3 and bitIndex 5 give 29.
        return bytePosition*8+bitIndex;
    }

    /**
     * 단일 비트 읽기 및 자동 위치 전진
     *
     * @return 읽은 비트 값 (true=1, false=0)
     */
    public boolean readBit() {
        // 0x80>>bitIndex picks the bit counted from the MSB side. For example, bitIndex 2 tests
        // mask 0x20.
        final boolean returnValue=(buffer[bytePosition]&(0x80>>bitIndex))!=0;
        advanceBit();
        return returnValue;
    }

    /**
     * 현재 위치가 유효 데이터 범위 안에 있는지 검사합니다.
     */
    public final void checkBounds() {
        // The position may sit exactly at limit only when aligned, which means every bit has been
        // consumed. Anything further fails the state check.
        Assertions.checkState(
            bytePosition>=0&&(bytePosition<limit||(bytePosition==limit&&bitIndex==0))
        );
    }

    /**
     * 바이트 단위 복사 (비트 정렬 필수)
     *
     * @param buffer 대상 바이트 배열
     * @param bufferPosition 대상 시작 위치
     * @param length 복사 바이트 수
     */
    public void readBytes(final byte[] buffer, final int bufferPosition, final int length) {
        Assertions.checkState(bitIndex==0);
        // The array copy runs before the bounds check, so it throws on its own if length runs past
        // the backing array.
        System.arraycopy(this.buffer,bytePosition,buffer,bufferPosition,length);
        bytePosition+=length;
        checkBounds();
    }

    /**
     * 비트 단위 시퀀스 복사 (비트 시프팅 처리)
     *
     * @param bitBuffer 출력 버퍼
     * @param bitBufferOffset 출력 버퍼의 바이트 시작 위치
     * @param bitBufferSize 읽을 총 비트 수
     */
    public void readBits(final byte[] bitBuffer, final int bitBufferOffset, final int bitBufferSize) {
        // This counts the whole output bytes. The remaining bitBufferSize & 7 bits go into the
        // byte at inputEnd.
        final int inputEnd = (bitBufferSize >> 3) + bitBufferOffset;

        for (int copyIndex = bitBufferOffset; copyIndex < inputEnd; copyIndex++) {
            bitBuffer[copyIndex] = (byte)(buffer[bytePosition++] << bitIndex);
            // Each output byte joins the low part of one source byte with the high part of the
            // next, realigning the stream to the output's MSB.
            bitBuffer[copyIndex] = (byte)((0xFF&buffer[bytePosition])>>(8-bitIndex)|bitBuffer[copyIndex]);
        }

        final int inputEnd2 = bitBufferSize & 0x7;
        if (inputEnd2 == 0) {
            return;
        }

        // 남은 비트 수만큼 마지막 바이트의 상위 비트를 비움
        bitBuffer[inputEnd] &= (byte) (0xFF >> inputEnd2);
        int copyIndex2 = bitIndex;

        // The remaining bits span two source bytes. The current byte is consumed and bitIndex goes
        // negative until the add below.
        if (copyIndex2 + inputEnd2 > 8) {
            bitBuffer[inputEnd] |= (byte) ((buffer[bytePosition++]&0xFF)<<copyIndex2);
            copyIndex2 -= 8;
            this.bitIndex = copyIndex2;
        }

        copyIndex2 += inputEnd2;
        this.bitIndex = copyIndex2;
        byte currentBitBuffer = bitBuffer[inputEnd];
        byte currentBuffer = buffer[bytePosition];
        int bitShifts = 8 - inputEnd2;

        bitBuffer[inputEnd] = (byte) (currentBitBuffer | ((byte) ((0xFF & currentBuffer) >> (8 - copyIndex2) << bitShifts)));

        // Landing exactly on 8 means the last source byte was fully consumed.
        if (copyIndex2 == 8) {
            this.bitIndex = 0;
            bytePosition++;
        }

        checkBounds();
    }

    /**
     * 현재 바이트의 남은 비트를 건너뛰고 다음 바이트 경계로 이동
     */
    public void alignToByte() {
        if (bitIndex==0) {
            return;
        }
        bitIndex=0;
        bytePosition++;
        checkBounds();
    }

    /**
     * 내부 버퍼 설정 및 읽기 상태 초기화
     *
     * @param buffer 새 데이터 배열
     * @param limit 유효 데이터 크기
     */
    public void setBuffer(final byte[] buffer, final int limit) {
        this.buffer=buffer;
        this.bytePosition=0;
        this.bitIndex=0;
        this.limit=limit;
    }

    /**
     * 다중 비트 정수 읽기 (최대 32 비트, 부호 없음)
     *
     * @param numBits 읽을 비트 수
     * @return 읽은 정수 값
     */
    public int readUnsignedBits(final int numBits) {
        // Zero bits read nothing. Without this, the mask shift by 32 would wrap to a shift of 0 in
        // Java and keep every bit.
        if (numBits==0) return 0;
        // bitIndex temporarily counts past 8 to track the bits still owed. Example: bitIndex 5 and
        // numBits 12 give 17. The loop takes bytes at shifts 9 and 1, then the final read takes 1
        // bit.
        bitIndex+=numBits;
        int returnValue=0;

        while (bitIndex>8) {
            bitIndex-=8;
            returnValue|=(buffer[bytePosition++]&0xff)<<bitIndex;
        }

        returnValue|=(buffer[bytePosition]&0xff)>>(8-bitIndex);
        // This keeps only the low numBits, dropping the first byte's bits that lay before the
        // start offset. numBits 32 keeps everything.
        returnValue&=(-1)>>>(32-numBits);

        if (bitIndex==8) {
            bitIndex=0;
            bytePosition++;
        }

        checkBounds();
        return returnValue;
    }

    /**
     * 남은 비트 수 반환
     *
     * @return 읽을 수 있는 남은 비트 수
     */
    public int getBitsRemaining() {
        // Example: limit 10, bytePosition 8 and bitIndex 3 give 13.
        return (limit-bytePosition)*8-bitIndex;
    }

    /**
     * 현재 바이트 위치 반환 (비트 정렬 상태에서만 호출 가능)
     *
     * @return 현재 바이트 위치
     */
    public int getBytePosition() {
        // The byte position is only defined on a byte boundary.
        Assertions.checkState(bitIndex==0);
        return bytePosition;
    }

    /**
     * 다중 비트 건너뛰기
     *
     * @param numBits 이동할 비트 수
     */
    public void skipBits(final int numBits) {
        final int wholeBytes=(numBits/8);
        bytePosition+=wholeBytes;
        int numBitsMinusWholeBytes=(numBits-(wholeBytes*8));
        final int sum=bitIndex+numBitsMinusWholeBytes;
        bitIndex=sum;

        // Carries into the next byte when the offset passes 7. Example: bitIndex 6 plus 5 gives
        // 11, so one more byte and bitIndex 3.
        if (sum>7) {
            bytePosition+=1;
            bitIndex-=8;
        }

        checkBounds();
    }

    /**
     * 절대 비트 위치 설정 (바이트 위치와 비트 오프셋 자동 계산)
     *
     * @param bitPosition 절대 비트 위치
     */
    public void setBitPosition(final int bitPosition) {
        // Example: 29 gives byte 3, bit 5.
        bytePosition=bitPosition/8;
        bitIndex=bitPosition-(bytePosition*8);
        checkBounds();
    }

    /**
     * 배열 전체를 유효 데이터로 사용하는 리더 생성
     *
     * @param buffer 데이터 배열
     */
    public BitReader(final byte[] buffer) {
        this.buffer=buffer;
        this.limit=buffer.length;
    }

    /**
     * 지정한 크기까지를 유효 데이터로 사용하는 리더 생성
     *
     * @param buffer 데이터 배열
     * @param limit 유효 데이터 크기
     */
    public BitReader(final byte[] buffer, final int limit) {
        this.buffer=buffer;
        this.limit=limit;
    }

    /**
     * 빈 배열로 리더 생성
     */
    public BitReader() {
        // This reader holds no data, so setBuffer must supply an array before any read.
        buffer=MathUtil.EMPTY_BYTE_ARRAY;
    }
}
