/*
 * Tracks which received packet numbers still need acknowledging and decides when an ACK frame
 * should go out. onPacketReceived records each number in the RangeSet and, for ack-eliciting
 * packets, updates the queueing state: ackQueued, packetsSinceAck and ackAlarm. buildAck reads
 * that state, encodes the delay since the largest packet arrived, emits the ranges as start/end
 * pairs, remembers the frame as lastAck and resets the counters. logAckedPackets removes ranges
 * that a peer has confirmed.
 */
package TallaNo;

import java.util.Vector;

class AckTracker 
{
    RangeSet ranges = new RangeSet();
    /**
     * Fed to queueAckIfNeeded as the alarm offset; at 0 the alarm fires at the largest packet's
     * receive time.
     */
    long ackDelayMs = 0l;
    /**
     * Passed to AckFrame.encodeDelay when the frame is built.
     */
    int ackDelayExponent = 3;
    
    long largestPacketNum = 0l;
    /**
     * Wall-clock milliseconds of the latest packet whose number was at least the previous largest;
     * the ACK delay is measured from here.
     */
    long largestRecvTime = 0l;
    /**
     * Packets numbered below this are dropped before any state changes.
     */
    long ignoreBelow = 0l;
    
    // Received a packet requiring Ack
    boolean ackReady = false;
    // ACK controls
    boolean ackQueued = false;
    int packetsSinceAck = 0;
    long ackAlarm = 0;
    /**
     * Stays null until the first buildAck that returns a frame; queueing, gap and missing checks
     * all branch on it.
     */
    AckFrame lastAck = null;
    
    private Logger logger = null;
    
    public AckTracker(Logger logger) {
        this.logger = logger;
    }
    
    public void onPacketReceived(ReceivedPacket pkt) {
        long pktNum = pkt.getPacketNumber();
        
        if (pktNum < ignoreBelow) {
            // Ignore packet
            return;
        }
        
        // Checked against lastAck, not the RangeSet, so the result doesn't depend on the add
        // below.
        boolean missing = isMissing(pktNum);
        
        // Uses >=, so a packet equal to the current largest still refreshes the receive time.
        if (pktNum >= largestPacketNum) {
            largestPacketNum = pktNum;
            largestRecvTime = System.currentTimeMillis();
        }
        
        boolean logUpdated = ranges.add(pktNum);
        
        boolean request = pkt.isAckEliciting();
        
        // ackReady is set only when the RangeSet reports an update, so a packet that changes
        // nothing leaves buildAck returning null.
        if (logUpdated && request) {
            // Received a packet requiring Ack
            ackReady = true;
        }        
        
        if (request) {
            // Passes the largest packet's receive time rather than this packet's, so a late packet
            // arms the alarm from the newest arrival.
            queueAckIfNeeded(largestRecvTime, missing);
        }
    }
    
    public void logAckedPackets(long[] pns) {
        
        // The returned Vector is read as flat start/end pairs.
        Vector acked = ranges.removeRanges(pns);
        
        if (logger.options.isDebugEnabled()) {
            StringBuilder sb = new StringBuilder();
            sb.append("Acked Packets: ");
            for (int i=0; i < acked.size(); i += 2) {
                sb.append("["+acked.get(i)+", "+acked.get(i+1)+"]");
            }
            logState(sb.toString());
        }
    }
    
    private void queueAckIfNeeded( 
            long rt, boolean missing ) 
    { 
        // Before any ACK exists, the first ack-eliciting packet queues one immediately without
        // counting.
        if (lastAck == null) {
            if (!ackQueued) {
                logger.log("Queueing ACK because the first packet should be acknowledged.");
            }
            ackQueued = true; 
            return;
        }
        
        // Once an ACK is already queued, further packets are not counted; buildAck zeroes the
        // count anyway.
        if (ackQueued) return;
        
        // Count packet
        ++packetsSinceAck;
            
        if (missing) ackQueued = true;
        
        // For example, after an ACK the first eliciting packet makes the count 1 and arms the
        // alarm at rt + 0. The second makes it 2 and queues the ACK.
        if (packetsSinceAck >= 2) {
            logger.log("Queueing ACK because we have " + packetsSinceAck + " received after the last ACK");  
            ackQueued = true;
        } else if (ackAlarm == 0) {
            ackAlarm = rt + (ackDelayMs);
            logger.log("Set ACK Alarm to " + ackAlarm);
        }
        
        if (hasGap()) ackQueued = true; 
        
        if (ackQueued) 
        { 
            // A queued ACK makes the timer redundant, so buildAck won't also report a timer
            // expiry.
            ackAlarm = 0; 
        }
    } 
    
    public AckFrame buildAck( boolean force ) {
        
        // Even a forced build returns null when no new ack-eliciting packet has been recorded.
        if (!ackReady) return (null);
        
        long now = System.currentTimeMillis();
        
        if (!force) {
            // Are we in a regular ACK state?
            if (!ackQueued && (ackAlarm == 0 || ackAlarm > now)) return (null);
            
            if (!ackQueued && ackAlarm != 0) {
                logger.log("Sending ACK because the ACK timer expired");
            }
        }
        
        AckFrame ack = new AckFrame();
        ack.ackDelay = (int)AckFrame.encodeDelay(
            (now - largestRecvTime),
            ackDelayExponent);
                
        // The encoded delay is what countRangesThatFit uses to decide how many ranges fit.
        ack.ackRanges = getAckRanges(ack.ackDelay);
        lastAck = ack;

        ackAlarm = 0;
        ackQueued = false;
        ackReady = false;
        packetsSinceAck = 0;
        return ack;
    }

    /**
     * Is this future packet number missing from our stream?
     */
    private boolean isMissing(long pn) {
        if (lastAck == null) return (false);
        
        if (pn < ignoreBelow) return (false);
        
        // True for a number below the last ACK's largest that the ACK didn't cover, i.e. a hole
        // being filled.
        return (pn < lastAck.getLargestAcked()) && 
            !lastAck.isAcked(pn);
    }
    
    private boolean hasGap() {
        if (lastAck == null) return (false); 
        
        PacketRange largest = ranges.getLargestRange();
        if (largest == null) return (false);
        // Does the gap happen after our last ACK?
        return (largest.start > (lastAck.getLargestAcked() + 1)) &&
            largest.count() == 1;
    }
    
    private long[] getAckRanges(long encoded) {
        
        if (ranges.isEmpty()) return (new long[0]);
        
        Vector acked = ranges.getRanges();
                
        long[] rVal = new long[acked.size() * 2];
                
        int next = 0;
        // Walks getRanges from its end, so pairs come out in the reverse of the RangeSet's order.
        for (int i = acked.size()-1; i >= 0; i--) {
            PacketRange r = (PacketRange)acked.get(i);
            rVal[next++] = r.start;
            rVal[next++] = r.end;
        }
        
        int fitting = AckFrame.countRangesThatFit(rVal, encoded);
        
        // When only some pairs fit, the leading ones are sent and the rest are removed from the
        // RangeSet. For example, with 5 ranges and 3 fitting, 6 values are sent and 4 dropped.
        if ((fitting*2) == rVal.length) {
            return (rVal);
        } else {
            // Have to keep some ranges
            long[] toSend = new long[fitting*2];
            long[] keepers = new long[rVal.length - (2 * fitting)];
            
            System.arraycopy(rVal,0,toSend,0,fitting*2);
            System.arraycopy(
                rVal,fitting*2,
                keepers,0,rVal.length - (fitting*2));
            
            ranges.removeRanges(keepers);
            // keepers[1] is the end of the first dropped range.
            logger.log("The number of Ack ranges are too large, drop the Ack ranges below " + keepers[1]);
            return (toSend);
        }
    }
    
    private void logState(String msg) {
        if (!logger.options.isDebugEnabled()) return;
        
        StringBuilder sb = new StringBuilder();
        if (msg.length() > 0) sb.append(msg + ", ");
        
        sb.append("LargestPacketNum: " + 
            largestPacketNum + ", ");
        sb.append("LargestPacketRecvTime: " + 
            largestRecvTime + ", ");
        sb.append("Packet Num Ranges: ");
        
        // This local shadows the ranges field; it holds the Vector of PacketRange objects.
        Vector ranges = this.ranges.getRanges();
        
        for (int i=0; i < ranges.size(); i++) {
            PacketRange r = (PacketRange)ranges.get(i);
            sb.append("[" + r.start + ", " + r.end + "]");
        }
        
        sb.append(",");
        logger.log(sb.toString());
    }
}
