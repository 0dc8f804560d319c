/*
 * Runs the client side of a pairing handshake over the inherited MessageWriter.
 * negotiateConfiguration sends a pairing request naming the service and the client, then waits for
 * its acknowledgement. It then swaps options messages and picks and checks a symbol configuration
 * that both sides support. receiveConfigurationAck must run afterwards, because it sends the
 * configuration stored by negotiateConfiguration and blocks until that configuration is
 * acknowledged.
 */
package app.pairing2;

import android.os.Handler;
import android.os.HandlerThread;

import com.google.p001c.polo.exception.PoloException;
import com.google.p001c.polo.exception.PoloNoConfigurationException;

import animation.EncodingHelper;

import app.task2.DispatchTask;
import app.util.AppHelper;
import transport.MessageWriter;

import java.io.IOException;
import java.util.HashSet;
import java.util.Objects;

import messages.ClientConfiguration;
import messages.ConfigurationAck;
import messages.OptionsMessage;
import messages.PairingRequestAck;
import messages.PairingRequestMessage;
import messages.SymbolConfiguration;
import messages.MessageType;

public final class PairingSession extends ActiveTask
{
    public final String clientName;
    
    public PairingSession(final MessageWriter messageWriter, final OptionsMessage pairingOptions, final String serviceName, final String clientName) {
        super(messageWriter, pairingOptions);
        this.serviceName = serviceName;
        this.clientName = clientName;
    }
    
    @Override
    public final void negotiateConfiguration() throws PoloException, IOException {
        this.messageWriter.write(new PairingRequestMessage(this.serviceName, this.clientName));
        this.finished = false;
        this.cancelled = false;
        final HandlerThread thread = new HandlerThread("HandlerThread");
        thread.start();
        final Handler handler = new Handler(thread.getLooper());
        // Posted with a delay and withdrawn once the pairing request is acknowledged
        final DispatchTask dispatchTask = new DispatchTask(this, 21);
        handler.postDelayed((Runnable)dispatchTask, 1200L);
        // Ends the thread once the delayed task has had its turn, whether or not it was withdrawn.
        handler.postDelayed(thread::quit, 1200L);
        // Blocks until the acknowledgement arrives. If it comes within 1200 ms, the delayed
        // dispatch task is removed below before it can run.
        final PairingRequestAck pairingRequestAck = (PairingRequestAck)this.receiveMessage(MessageType.PAIRING_REQUEST_ACK);
        handler.removeCallbacks((Runnable)dispatchTask);
        final String serverName = pairingRequestAck.serverName;
        final OptionsMessage optionsMessage = this.optionsMessage;
        this.messageWriter.write(optionsMessage);
        final OptionsMessage optionsMessage2 = (OptionsMessage)this.receiveMessage(MessageType.OPTIONS);
        Objects.toString(optionsMessage);
        optionsMessage2.toString();
        optionsMessage.getClass();
        // Symbols usable in each direction by both sides
        final HashSet<Object> set = new HashSet<Object>(optionsMessage2.outputSymbols);
        set.retainAll(optionsMessage.inputSymbols);
        final HashSet<Object> set2 = new HashSet<Object>(optionsMessage2.inputSymbols);
        set2.retainAll(optionsMessage.outputSymbols);
        Object o = null;
        // set holds symbols the peer can output and this side can input, and set2 holds the
        // reverse. When a set has several members, iterator().next() picks one in HashSet order.
        if (!set.isEmpty() || !set2.isEmpty()) {
            SymbolConfiguration symbolConfiguration;
            if (!set2.isEmpty()) {
                symbolConfiguration = (SymbolConfiguration)set2.iterator().next();
            }
            else {
                symbolConfiguration = null;
            }
            SymbolConfiguration symbolConfiguration2 = null;
            if (!set.isEmpty()) {
                symbolConfiguration2 = (SymbolConfiguration)set.iterator().next();
            }
            int n;
            // If the local type is 3, the code takes set's pick only when set2 offers nothing.
            // Otherwise it takes set's pick whenever set is non-empty. Taking from set gives role
            // 2, and keeping set2's pick gives role 3. For example, with set2={A} and set={B},
            // type 3 yields A with role 3, while any other type yields B with role 2.
            if (optionsMessage.type == 3 ? symbolConfiguration == null : !set.isEmpty()) {
                symbolConfiguration = symbolConfiguration2;
                n = 2;
            }
            else {
                n = 3;
            }
            o = new ClientConfiguration(symbolConfiguration, n);
        }
        // o stays null only when both intersections are empty.
        if (o == null || ((ClientConfiguration)o).symbolConfiguration == null) {
            throw new PoloNoConfigurationException("No configuration is possible.");
        }
        final SymbolConfiguration symbolConfiguration3 = ((ClientConfiguration)o).symbolConfiguration;
        // For example, a length of 4 passes, while 3 fails this check and 0 fails the next one.
        if (symbolConfiguration3.symbolLength % 2 != 0) {
            throw new PoloException("Symbol length must be even.");
        }
        if (symbolConfiguration3.symbolLength < 2) {
            throw new PoloException("Symbol length must be >= 2 symbols.");
        }
        if (EncodingHelper.getEncodingType(symbolConfiguration3.encodingType) != 3) {
            throw new PoloException("Unsupported encoding type.");
        }
        // These fields are assigned only after every check passes, so a failed negotiation leaves
        // the earlier configuration in place.
        this.appHelper = new AppHelper();
        this.clientConfiguration = (ClientConfiguration)o;
    }
    
    @Override
    public final void receiveConfigurationAck() throws PoloException, IOException {
        this.messageWriter.write(this.clientConfiguration);
        // The content of the acknowledgement is not used. Receiving it is what lets the call
        // return.
        final ConfigurationAck configurationAck = (ConfigurationAck)this.receiveMessage(MessageType.CONFIGURATION_ACK);
    }
}
